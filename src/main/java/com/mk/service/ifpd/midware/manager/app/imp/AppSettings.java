/*
 * Forwards picture, audio and HDMI settings calls from the ISetting interface to a remote
 * ISettingService obtained through an IServiceContainer binder. getInstance hands out one shared
 * instance, and the connection callback fills or clears the settingService field. Each ISetting
 * method reads that field and makes one remote call. A RemoteException, or a NullPointerException
 * when no service is set, is logged with printStackTrace and turned into a fallback result instead
 * of being thrown: 0, -1 or false for methods with results, and nothing for void setters.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.mk.service.ifpd.app.midware.ColorRange;
import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.app.midware.ISettingService;
import com.mk.service.ifpd.app.midware.SoundModeEffectBand;
import com.mk.service.ifpd.midware.manager.app.ISetting;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

/**
 * Holds no cached setting values: each getter asks the remote service again, so a value read after
 * a reconnect is whatever the service reports at that time.
 */
public class AppSettings extends ServiceConnection implements ISetting {

    private final static String TAG = AppSettings.class.getSimpleName();
    /**
     * Written once, inside the class lock in getInstance; volatile makes that write visible to
     * threads taking the unlocked first check.
     */
    private static volatile AppSettings instance = null;
    /**
     * Set only by onServiceConnectionChanged. It is null until the first successful connection and
     * again after a disconnect. A call made while it is null gives the same fallback as a failed
     * remote call.
     */
    private ISettingService settingService;

    /**
     * Lazily builds the single shared instance with double-checked locking. Only the context
     * passed on the first call is used; a later call with another context gets the same object
     * back.
     */
    public static AppSettings getInstance(Context context) {
        if (instance == null)
            synchronized (AppSettings.class) {
                // The second check under the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new AppSettings(context);
                }
            }
        return instance;
    }

    public AppSettings(Context context) {
        super(context);
    }

    /**
     * Receives the container binder and a connected flag. On connect it reads the binder as an
     * IServiceContainer and takes its settings service; on disconnect it clears the field, so
     * later calls fall back instead of reaching a disconnected service.
     */
    @Override
    public void onServiceConnectionChanged(IBinder service, boolean isConnected) {
        if (isConnected) {
            try {
                IServiceContainer itvServiceContainer = IServiceContainer.Stub.asInterface(service);
                settingService = itvServiceContainer.getSettingService();
            } catch (Exception e) {
                // If the container lookup or getSettingService fails, settingService keeps
                // whatever it held before, which is null unless an earlier connection succeeded.
                e.printStackTrace();
            }
        } else {
            settingService = null;
        }
    }

    /**
     * pictureMode starts at 0 and is only overwritten by a successful remote call, so a null
     * service or a RemoteException yields 0, the same fallback as the plain-return getters below.
     */
    @Override
    public int getPictureMode() {
        int pictureMode = 0;
        try {
            pictureMode = settingService.getPictureMode();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return pictureMode;
    }

    /**
     * false covers both a false answer from the service and a failed or unconnected call; the two
     * cannot be told apart here.
     */
    @Override
    public boolean setPictureMode(int pictureModeIndex) {
        try {
            return settingService.setPictureMode(pictureModeIndex);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Void setters give the caller no sign of failure: with no service the call is logged and
     * dropped, so a following getBacklight returns 0 rather than backLight.
     */
    @Override
    public void setBackLight(int backLight) {
        try {
            settingService.setBackLight(backLight);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 is the fallback, so a 0 result does not by itself show that the service answered.
     */
    @Override
    public int getBacklight() {
        try {
            return settingService.getBacklight();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setBrightness(int brightnessLevel) {
        try {
            settingService.setBrightness(brightnessLevel);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBrightness() {
        try {
            return settingService.getBrightness();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getContrast() {
        try {
            return settingService.getContrast();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setContrast(int contrastLevel) {
        try {
            settingService.setContrast(contrastLevel);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSaturation() {
        try {
            return settingService.getSaturation();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setSaturation(int saturationLevel) {
        try {
            settingService.setSaturation(saturationLevel);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSharpness() {
        try {
            return settingService.getSharpness();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Unlike getSharpness, which falls back to 0, this returns -1 on failure, so a caller
     * comparing against -1 can detect a missed call only through this setter.
     */
    @Override
    public int setSharpness(int sharpnessLevel) {
        try {
            return settingService.setSharpness(sharpnessLevel);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getDynamicBacklight() {
        try {
            return settingService.getDynamicBacklight();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setDynamicBacklight(int percent) {
        try {
            settingService.setDynamicBacklight(percent);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getColorTemp() {
        try {
            return settingService.getColorTemp();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setColorTemp(int colourTempLevel) {
        try {
            settingService.setColorTemp(colourTempLevel);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHue(int hueLevel) {
        try {
            settingService.setHue(hueLevel);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getHue() {
        try {
            return settingService.getHue();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getAudioMode() {
        try {
            return settingService.getAudioMode();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setAudioMode(int audioMode) {
        try {
            settingService.setAudioMode(audioMode);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBalanceLevel(int level) {
        try {
            settingService.setBalanceLevel(level);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBalanceLevel() {
        try {
            return settingService.getBalanceLevel();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void resetAudio() {
        try {
            settingService.resetAudio();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The band object is passed straight to the service; -1 is returned when the call fails or no
     * service is set.
     */
    @Override
    public int getUserSoundModeEffectBandParam(SoundModeEffectBand soundModeEffectBand) {
        try {
            return settingService.getUserSoundModeEffectBandParam(soundModeEffectBand);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void setUserSoundModeEffectBandParam(SoundModeEffectBand soundModeEffectBand, int value) {
        try {
            settingService.setUserSoundModeEffectBandParam(soundModeEffectBand, value);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetUserSoundModeEffectBandParam() {
        try {
            settingService.resetUserSoundModeEffectBandParam();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 marks failure here, while setAspectRatio returns nothing, so only this getter shows
     * whether the service was reached.
     */
    @Override
    public int getAspectRatioStatus() {
        try {
            return settingService.getAspectRatioStatus();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void setAspectRatio(int pictureAspectRatioIndex) {
        try {
            settingService.setAspectRatio(pictureAspectRatioIndex);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * false is returned both when the service answers false and when the call fails or no service
     * is set.
     */
    @Override
    public boolean getHDMIMode() {
        try {
            return settingService.getHDMIMode();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setHdmiMode(boolean isOn) {
        try {
            settingService.setHdmiMode(isOn);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three white-balance setters and getters share -1 as their failure value; for example,
     * with settingService null, setWhiteBalanceRedGain(128) logs a NullPointerException and
     * returns -1.
     */
    @Override
    public int setWhiteBalanceRedGain(int red) {
        try {
            return settingService.setWhiteBalanceRedGain(red);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getWhiteBalanceRedGain() {
        try {
            return settingService.getWhiteBalanceRedGain();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int setWhiteBalanceGreenGain(int green) {
        try {
            return settingService.setWhiteBalanceGreenGain(green);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getWhiteBalanceGreenGain() {
        try {
            return settingService.getWhiteBalanceGreenGain();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int setWhiteBalanceBlueGain(int blue) {
        try {
            return settingService.setWhiteBalanceBlueGain(blue);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getWhiteBalanceBlueGain() {
        try {
            return settingService.getWhiteBalanceBlueGain();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the service's result code, or -1 if the call fails or no service is connected.
     */
    @Override
    public int resetPicture() {
        try {
            return settingService.resetPicture();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * colorRange goes to the service as is; -1 is also what a failed or unconnected call yields.
     */
    @Override
    public int setHdmiColorRange(ColorRange colorRange) {
        try {
            return settingService.setHdmiColorRange(colorRange);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * -1 when the call fails or no service is set, the same failure value as setHdmiColorRange.
     */
    @Override
    public int getHdmiColorRange() {
        try {
            return settingService.getHdmiColorRange();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
