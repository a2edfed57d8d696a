/*
 * Forwards display player settings, power control, storage and system queries from one
 * process-wide instance to the player service taken from the bound service container.
 * onServiceConnectionChanged sets or clears the shared service field, and each public method reads
 * it and catches RemoteException and NullPointerException. Fallbacks differ by type: String and
 * List methods return null, boolean ones false, int ones 0, and void ones do nothing. Callers must
 * therefore null-check every object result.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.mk.service.ifpd.app.midware.IPlayerService;
import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.midware.manager.app.IPlayer;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

import java.util.List;

/**
 * Proxy over the remote player service. Before a successful connection the field is null, and a
 * call gives the same fallback as a failed remote call.
 */
public class AppPlayer extends ServiceConnection implements IPlayer {

    /**
     * Volatile, so the double-checked locking in getInstance never lets another thread see a
     * partly built instance.
     */
    private volatile static AppPlayer instance = null;
    private IPlayerService playerService;

    /**
     * The lock is taken only while no instance exists, and the Context passed after the first call
     * is ignored.
     */
    public static AppPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPlayer.class) {
                if (instance == null) {
                    instance = new AppPlayer(context);
                }
            }
        }
        return instance;
    }

    public AppPlayer(Context context) {
        super(context);
    }

    @Override
    public void onServiceConnectionChanged(IBinder service, boolean success) {
        // On success the container is asked for the player service; a null reply leaves the field
        // null and each call falls back.
        if (success) {
            try {
                IServiceContainer itvServiceContainer = IServiceContainer.Stub.asInterface(service);
                playerService = itvServiceContainer.getPlayerService();
            } catch (Exception e) {
                // A thrown exception is only printed, and the field keeps its earlier value, null
                // if no connection has yet succeeded.
                e.printStackTrace();
            }
        } else {
            // Cleared on a failed or lost connection so later calls fall back instead of using the
            // old service object.
            playerService = null;
        }
    }

    @Override
    public void enableHomeKeyIsDsMode(boolean enabled) {
        try {
            playerService.enableHomeKeyIsDsMode(enabled);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getStorageVolumePath() {
        try {
            return playerService.getStorageVolumePath();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Returns null, not an empty list, so a caller iterating the result without a check throws
        // when unconnected.
        return null;
    }

    @Override
    public String getTxtContent(String path) {
        try {
            return playerService.getTxtContent(path);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Null here means either the call failed or the service itself returned null; the path is
        // forwarded unchanged.
        return null;
    }

    @Override
    public void enabledAutoTime(boolean enabled) {
        try {
            playerService.enabledAutoTime(enabled);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getMacBase64() {
        try {
            return playerService.getMacBase64();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // The string is returned exactly as the service produced it; this side does no encoding or
        // decoding.
        return null;
    }

    @Override
    public boolean isEnabledDsBackgroundTask() {
        try {
            return playerService.isEnabledDsBackgroundTask();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Reads false when unconnected, the same as a task reported as disabled.
        return false;
    }

    @Override
    public boolean enabledDsBackgroundTask(boolean enabled) {
        try {
           return playerService.enabledDsBackgroundTask(enabled);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // A false result may mean the service refused the change or that the call never reached
        // it.
        return false;
    }

    @Override
    public void setIdleEventDuration(long millisecond) {
        try{
            // The duration is forwarded as given, in milliseconds per the parameter name; no range
            // is checked here.
            playerService.setIdleEventDuration(millisecond);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void powerOff() {
        try {
            // With no service the power-off request is dropped, and the caller only sees a printed
            // stack trace.
            playerService.powerOff();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDelayPowerOn(int delayMinute) {
        try {
            // delayMinute is forwarded unchanged; no bounds are enforced on this side.
            playerService.setDelayPowerOn(delayMinute);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getModeConfig() {
        try {
            return playerService.getModeConfig();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getPQBackLight() {
        try {
            return playerService.getPQBackLight();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Backlight reads as 0 when unconnected, the same as a real level of 0, so a UI showing it
        // cannot tell the two apart.
        return 0;
    }

    @Override
    public void setPQBackLight(int vol) {
        try {
            playerService.setPQBackLight(vol);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDSVoice() {
        try {
            return playerService.getDSVoice();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Volume falls back to 0 like the backlight, with the same loss of distinction.
        return 0;
    }

    @Override
    public void setDSVoice(int vol) {
        try {
            playerService.setDSVoice(vol);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSoftwareVersion() {
        try {
            return playerService.getSoftwareVersion();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        // Null on failure, like the other String methods in this class.
        return null;
    }

    @Override
    public void setPowerScreenOn() {
        try {
            playerService.setPowerScreenOn();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDSVoiceShowUI(int vol, boolean isShow) {
        try {
            // Both the level and the isShow flag are forwarded together; an unconnected call drops
            // both.
            playerService.setDSVoiceShowUI(vol,isShow);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
