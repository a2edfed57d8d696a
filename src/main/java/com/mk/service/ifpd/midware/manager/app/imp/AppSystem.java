/*
 * Forwards system-level requests from the ISystem interface, such as HDMI sources, device identity
 * strings, power, volume, display orientation, app install, boot resources, CEC and wake alarms,
 * to a remote ISystemService taken from an IServiceContainer binder. getInstance hands out one
 * shared instance, and the connection callback sets or clears the systemService field. Each
 * ISystem method reads that field and makes one remote call. A RemoteException, or a
 * NullPointerException when no service is set, is caught, logged with printStackTrace and replaced
 * by a fallback chosen per method: an empty string, 0, -1 or false, a default enum constant, an
 * empty list, or null; void commands are just logged and dropped.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.mk.service.ifpd.app.midware.AutoRebootInfo;
import com.mk.service.ifpd.app.midware.BootResourceType;
import com.mk.service.ifpd.app.midware.BootStartAppType;
import com.mk.service.ifpd.app.midware.DisplayOrientation;
import com.mk.service.ifpd.app.midware.IScreenshotCallback;
import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.app.midware.ISystemService;
import com.mk.service.ifpd.app.midware.KeyCodeType;
import com.mk.service.ifpd.app.midware.LanguageData;
import com.mk.service.ifpd.app.midware.PowerMode;
import com.mk.service.ifpd.app.midware.ScreenDegree;
import com.mk.service.ifpd.app.midware.SourceType;
import com.mk.service.ifpd.midware.manager.app.ISystem;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Like AppSettings it keeps no copies of device state; each method is a single pass-through call
 * to the service.
 */
public class AppSystem extends ServiceConnection implements ISystem {

    private final static String TAG = AppSystem.class.getSimpleName();
    /**
     * Set inside the class lock in getInstance; volatile lets the unlocked first check see the
     * finished object.
     */
    private static volatile AppSystem instance = null;
    /**
     * Null before the first successful connection and after a disconnect. Calls made then give the
     * same fallback as a failed remote call.
     */
    private ISystemService systemService;

    /**
     * Double-checked lazy creation: the first caller's context builds the instance and contexts
     * passed on later calls are ignored.
     */
    public static AppSystem getInstance(Context context) {
        if (instance == null)
            synchronized (AppSystem.class) {
                // Re-checked under the lock so two threads that raced past the first null check
                // build only one instance.
                if (instance == null) {
                    instance = new AppSystem(context);
                }
            }
        return instance;
    }

    public AppSystem(Context context) {
        super(context);
    }

    /**
     * Binds or unbinds the system service as the connection changes. The binder is read as an
     * IServiceContainer and asked for its system service; on disconnect the field is cleared so
     * calls fall back instead of reaching a disconnected service.
     */
    @Override
    public void onServiceConnectionChanged(IBinder service, boolean isConnected) {
        if (isConnected) {
            try {
                IServiceContainer itvServiceContainer = IServiceContainer.Stub.asInterface(service);
                systemService = itvServiceContainer.getSystemService();

            } catch (Exception e) {
                // A failed lookup leaves systemService unchanged, so it stays null unless an
                // earlier connect succeeded.
                e.printStackTrace();
            }
        } else {
            systemService = null;
        }
    }

    /**
     * Commands such as this one return nothing, so a caller cannot learn from here that no service
     * was connected; the exception only reaches the log.
     */
    @Override
    public void openHDMI(int hdmiIndex) {
        try {
            systemService.openHDMI(hdmiIndex);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeHDMI() {
        try {
            systemService.closeHDMI();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 is the failure value; any other value is whatever the service reports for hdmiInterface.
     */
    @Override
    public int getHDMIConnectedStatus(int hdmiInterface) {
        try {
            return systemService.getHDMIConnectedStatus(hdmiInterface);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * An empty string here means the call failed or no service is set, unless the service itself
     * returned one; every string getter in this class except getModelConfig uses the same
     * fallback.
     */
    @Override
    public String getMacAddress() {
        try {
            return systemService.getMacAddress();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getDeviceId() {
        try {
            return systemService.getDeviceId();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getSN() {
        try {
            return systemService.getSN();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getProjectId() {
        try {
            return systemService.getProjectId();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getClientType() {
        try {
            return systemService.getClientType();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getAppId() {
        try {
            return systemService.getAppId();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The callback is handed to the service; if the call fails or no service is connected, this
     * method never invokes it, so a caller waiting on it gets no reply.
     */
    @Override
    public void triggerScreenshot(IScreenshotCallback callback) {
        try {
            systemService.triggerScreenshot(callback);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no service connected the shutdown request is only logged; nothing else is attempted.
     */
    @Override
    public void shutdown() {
        try {
            systemService.shutdown();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * delayMinute is forwarded without any range check here.
     */
    @Override
    public void setDelayPowerOn(int delayMinute) {
        try {
            systemService.setDelayPowerOn(delayMinute);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 is the fallback, so a 0 result can also mean the call failed.
     */
    @Override
    public int getSystemVoice() {
        try {
            return systemService.getSystemVoice();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setSystemVoice(int systemVolume) {
        try {
            systemService.setSystemVoice(systemVolume);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSoftwareVersion() {
        try {
            return systemService.getSoftwareVersion();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * mute and unMute are separate one-way calls; nothing here tracks whether the device is muted.
     */
    @Override
    public void mute() {
        try {
            systemService.mute();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unMute() {
        try {
            systemService.unMute();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The orientation is sent as given; getCurrentDisplayOrientation reads the value back and
     * returns ROTATION_0 if that read fails.
     */
    @Override
    public void setDisplayOrientation(DisplayOrientation displayOrientation) {
        try {
            systemService.setDisplayOrientation(displayOrientation);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void turnOn() {
        try {
            systemService.turnOn();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void turnOff() {
        try {
            systemService.turnOff();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * apkPath is forwarded as given; this method neither checks the file nor reports whether the
     * install was accepted.
     */
    @Override
    public void installApk(String apkPath) {
        try {
            systemService.installApk(apkPath);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isPMode() {
        try {
            return systemService.isPMode();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getBTAddress() {
        try {
            return systemService.getBTAddress();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String getWifiMacAddress() {
        try {
            return systemService.getWifiMacAddress();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean isManFractureMode() {
        try {
            return systemService.isManFractureMode();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getDeviceSerial() {
        try {
            return systemService.getDeviceSerial();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void openUsbPlayer() {
        try {
            systemService.openUsbPlayer();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's result for capturing to path, or 0 on failure, unlike
     * getHDMIConnectedStatus which uses -1.
     */
    @Override
    public int startScreenCap(String path) {
        try {
            return systemService.startScreenCap(path);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean isUHDDisplay() {
        try {
            return systemService.isUHDDisplay();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the other string getters this returns null on failure, so a caller that uses the
     * result without a null check throws when the service is missing.
     */
    @Override
    public String getModelConfig(String categorize, String key) {
        try {
            return systemService.getModelConfig(categorize, key);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void factoryShopInit() {
        try {
            systemService.factoryShopInit();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFactoryShopInitStatus() {
        try {
            return systemService.isFactoryShopInitStatus();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setShowInputPinUI(boolean isShow) {
        try {
            systemService.setShowInputPinUI(isShow);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * true only when the service call completes and returns true; a failed or unconnected call
     * gives false, as does a service that returns false.
     */
    @Override
    public boolean updateLogo(String path) {
        try {
            return systemService.updateLogo(path);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Falls back to a fresh empty ArrayList, so a caller can iterate the result after a failure; a
     * list returned by the service is handed back unchanged.
     */
    @Override
    public List<SourceType> getSourceList() {
        try {
            return systemService.getSourceList();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public boolean getDeviceEthWakeUpStatus() {
        try {
            return systemService.getDeviceEthWakeUpStatus();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setDeviceEthWakeUpStatus(boolean isEnable) {
        try {
            systemService.setDeviceEthWakeUpStatus(isEnable);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * time is forwarded as a string with no parsing here.
     */
    @Override
    public void setDeviceDelayWakeAlarm(String time) {
        try {
            systemService.setDeviceDelayWakeAlarm(time);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * ROTATION_0 is reported on failure, so a failed read looks the same as an unrotated display.
     */
    @Override
    public DisplayOrientation getCurrentDisplayOrientation() {
        try {
            return systemService.getCurrentDisplayOrientation();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return DisplayOrientation.ROTATION_0;
    }

    /**
     * Same result rule as updateLogo: false covers a false answer from the service and a failed
     * call alike.
     */
    @Override
    public boolean updateBootVideo(String path) {
        try {
            return systemService.updateBootVideo(path);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void resetBootInfo(BootResourceType type) {
        try {
            systemService.resetBootInfo(type);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unInstallApk(String packageName) {
        try {
            systemService.unInstallApk(packageName);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reboot() {
        try {
            systemService.reboot();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on failure, unlike getCurrentDisplayOrientation and getPowerMode, which fall
     * back to an enum constant.
     */
    @Override
    public ScreenDegree getScreenDegree() {
        try {
            return systemService.getScreenDegree();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setScreenDegree(ScreenDegree degree) {
        try {
            systemService.setScreenDegree(degree);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * false is the fallback for this and the other CEC, HDMI and Ethernet wake-up status reads, so
     * a false result may also mean the call failed.
     */
    @Override
    public boolean getHDMIWakeUp() {
        try {
            return systemService.getHDMIWakeUp();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setHDMIWakeUp(boolean isEnable) {
        try {
            systemService.setHDMIWakeUp(isEnable);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * PowerMode.ON is the fallback, so a failed read reports the same as a device in ON mode.
     */
    @Override
    public PowerMode getPowerMode() {
        try {
            return systemService.getPowerMode();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return PowerMode.ON;
    }

    @Override
    public void setPowerMode(PowerMode mode) {
        try {
            systemService.setPowerMode(mode);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on failure, unlike getSourceList which returns an empty list; check for null
     * before iterating.
     */
    @Override
    public List<LanguageData> getLanguageList() {
        try {
            return systemService.getLanguageList();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setBootStartCustomApp(BootStartAppType bootStartAppType) {
        try {
            systemService.setBootStartCustomApp(bootStartAppType);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getCecFunctionStatus() {
        try {
            return systemService.getCecFunctionStatus();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setCecFunction(boolean isOn) {
        try {
            systemService.setCecFunction(isOn);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getCecWakeUpStatus() {
        try {
            return systemService.getCecWakeUpStatus();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setCecWakeUp(boolean isOn) {
        try {
            systemService.setCecWakeUp(isOn);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the service's int result, or 0 if the call fails or no service is set.
     */
    @Override
    public int writeLogToUSB(boolean isOn) {
        try {
            return systemService.writeLogToUSB(isOn);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Both strings go to the service unchanged; false means the service returned false or the call
     * did not go through.
     */
    @Override
    public boolean setCustomCMS(String customPackageName, String customLabel) {
        try {
            return systemService.setCustomCMS(customPackageName, customLabel);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isInteractive() {
        try {
            return systemService.isInteractive();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * null on failure, while setSystemAutoReboot reports failure as false instead.
     */
    @Override
    public AutoRebootInfo getSystemAutoReboot() {
        try {
            return systemService.getSystemAutoReboot();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The AutoRebootInfo is passed to the service as is; false is both a possible service answer
     * and the failure value.
     */
    @Override
    public boolean setSystemAutoReboot(AutoRebootInfo autoRebootTime) {
        try {
            return systemService.setSystemAutoReboot(autoRebootTime);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends one key code through the service; with no service the key is logged and dropped.
     */
    @Override
    public void execRemoteKeyCode(KeyCodeType keyCodeType) {
        try {
            systemService.execRemoteKeyCode(keyCodeType);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNTPServerUrl(String url) {
        try {
            systemService.setNTPServerUrl(url);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0 on failure, so it cannot be told apart from a reported type 0.
     */
    @Override
    public int getCurrentHDMISourceInputType() {
        try {
            return systemService.getCurrentHDMISourceInputType();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * minute is forwarded unchanged; false means either the service returned false or the call
     * failed.
     */
    @Override
    public boolean writeSysWakeAlarm(int minute) {
        try {
            return systemService.writeSysWakeAlarm(minute);
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The alarm comes back as a string from the service; an empty string marks a failed or
     * unconnected call.
     */
    @Override
    public String readSysWakeAlarm() {
        try {
            return systemService.readSysWakeAlarm();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same empty-string fallback as readSysWakeAlarm.
     */
    @Override
    public String readSysWakeSinceEpoch() {
        try {
            return systemService.readSysWakeSinceEpoch();
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }
}
