/*
 * Exposes timer reads and writes as one shared instance that forwards each call to a remote
 * ITimerService. The base ServiceConnection handles binding and reports each connect or disconnect
 * to onServiceConnectionChanged. On connect, that method turns the binder into an
 * IServiceContainer and fetches the timer service from it. setTimerData, getTimerData and
 * setPowerControlType then reach the remote side through that single field, so they must be called
 * after a connection has been reported.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.app.midware.ITimerService;
import com.mk.service.ifpd.app.midware.TimerControlType;
import com.mk.service.ifpd.app.midware.TimerData;
import com.mk.service.ifpd.app.midware.TimerType;
import com.mk.service.ifpd.midware.manager.app.ITimer;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

import java.util.List;

/**
 * Timer facade over the middleware container. timerService is set only after a connection delivers
 * a binder, and it is cleared again on disconnect; a call made while it is null gives the same
 * fallback as a failed remote call.
 */
public class AppTimer extends ServiceConnection implements ITimer {

    /**
     * Volatile so that a thread passing the unsynchronized first null check sees a fully
     * constructed instance.
     */
    private static volatile AppTimer instance = null;

    /**
     * Double-checked locking creates at most one instance; the Context given by the first caller
     * is the one kept for every later bind.
     */
    public static AppTimer getInstance(Context context) {
        if (instance == null) {
            synchronized (AppTimer.class) {
                if (instance == null) {
                    instance = new AppTimer(context);
                }
            }
        }
        return instance;
    }

    private ITimerService timerService;

    public AppTimer(Context context) {
        super(context);
    }

    @Override
    public void setTimerData(TimerType timerType, List<TimerData> timerDataList) {
        try {
            timerService.setTimerData(timerType, timerDataList);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<TimerData> getTimerData(TimerType timerType) {
        try {
            return timerService.getTimerData(timerType);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Also reached when the remote call fails or no service is held, so callers must handle
        // null.
        return null;
    }

    @Override
    public void setPowerControlType(TimerControlType timerPowerType) {
        try {
            timerService.setPowerControlType(timerPowerType);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceConnectionChanged(IBinder binder, boolean state) {
        if (state) {
            try {
                IServiceContainer itvServiceContainer = IServiceContainer.Stub.asInterface(binder);
                // If this lookup throws, the exception is caught and timerService keeps whatever
                // value it had before.
                timerService = itvServiceContainer.getTimerService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            timerService = null;
        }
    }
}
