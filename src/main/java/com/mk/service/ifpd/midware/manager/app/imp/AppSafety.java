/*
 * Forwards PIN code and lock state calls from one process-wide instance to the safety service in
 * the bound service container. The connection callback is the only writer of the shared service
 * field; each public method reads it and catches RemoteException and NullPointerException. The
 * failure results are chosen per method: an empty PIN, false for checks, and -1 for the lock
 * setter.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.mk.service.ifpd.app.midware.ISafetyService;
import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.app.midware.IUsbLockCallback;
import com.mk.service.ifpd.app.midware.SafetyType;
import com.mk.service.ifpd.midware.manager.app.ISafety;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

/**
 * Proxy over the remote safety service. A call made while the service is null gives the same
 * fallback as a failed remote call.
 */
public class AppSafety extends ServiceConnection implements ISafety {

    private final static String TAG = AppSafety.class.getSimpleName();
    /**
     * Volatile, so double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private volatile static AppSafety instance = null;
    private ISafetyService safetyService;

    /**
     * Builds the instance on the first call only; the Context passed later is ignored.
     */
    public static AppSafety getInstance(Context context) {
        if (instance == null) {
            synchronized (AppSafety.class) {
                if (instance == null) {
                    instance = new AppSafety(context);
                }
            }
        }
        return instance;
    }

    public AppSafety(Context context) {
        super(context);
    }

    @Override
    public void onServiceConnectionChanged(IBinder service, boolean success) {
        // On success the container is asked for the safety service; a null reply sends every call
        // to its fallback.
        if (success) {
            try {
                IServiceContainer itvServiceContainer = IServiceContainer.Stub.asInterface(service);
                safetyService = itvServiceContainer.getSafetyService();
            } catch (Exception e) {
                // An exception here is only printed, and the field keeps its previous value.
                e.printStackTrace();
            }
        } else {
            // Clearing on a failed or lost connection makes later calls fall back rather than use
            // the old service object.
            safetyService = null;
        }
    }

    @Override
    public String getSafetyPinCode() {
        try {
            return safetyService.getSafetyPinCode();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Falls back to an empty string, not null, unlike the String fallbacks in the player
        // proxy.
        return "";
    }

    @Override
    public void setSafetyPinCode(String pinCode) {
        try {
            // With no service the new PIN is dropped silently; nothing is stored locally for a
            // later connection.
            safetyService.setSafetyPinCode(pinCode);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean verifySafetyPinCode(String pinCode) {
        try {
            return safetyService.verifySafetyPinCode(pinCode);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // When unconnected every PIN is rejected, since the fallback is false for any input.
        return false;
    }

    @Override
    public boolean getSafetyLockStatus(SafetyType lockType) {
        try {
            return safetyService.getSafetyLockStatus(lockType);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // An unconnected query reports the lock as not set, whatever its real state.
        return false;
    }

    @Override
    public int setSafetyLockStatus(SafetyType lockType, boolean open) {
        try {
            return safetyService.setSafetyLockStatus(lockType, open);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Returns -1 on failure rather than the 0 used by the int fallbacks in the other proxies.
        return -1;
    }

    @Override
    public void setUsbSafetyLockStatus(SafetyType lockType, boolean open, IUsbLockCallback usbLockCallback) {
        try {
            // The callback object is passed to the remote service; if the call fails it never
            // reaches the service, so the caller gets no report through it.
            safetyService.setUsbSafetyLockStatus(lockType,open,usbLockCallback);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

}
