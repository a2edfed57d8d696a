/*
 * Declares the device-wide control surface. It covers HDMI input switching and status; identity
 * strings such as MAC, serial and device id; power state, shutdown, reboot and wake alarms; volume
 * and mute; display orientation and rotation. It also covers APK install and removal, boot logo
 * and video, CEC and wake-up switches, auto reboot, source and language lists, and remote key
 * injection. Types from the app.midware package, several of them Parcelable, carry the structured
 * arguments.
 */
package com.mk.service.ifpd.midware.manager.app;

import com.mk.service.ifpd.app.midware.AutoRebootInfo;
import com.mk.service.ifpd.app.midware.BootResourceType;
import com.mk.service.ifpd.app.midware.BootStartAppType;
import com.mk.service.ifpd.app.midware.DisplayOrientation;
import com.mk.service.ifpd.app.midware.IScreenshotCallback;
import com.mk.service.ifpd.app.midware.KeyCodeType;
import com.mk.service.ifpd.app.midware.LanguageData;
import com.mk.service.ifpd.app.midware.PowerMode;
import com.mk.service.ifpd.app.midware.ScreenDegree;
import com.mk.service.ifpd.app.midware.SourceType;

import java.util.List;

public interface ISystem {
    /**
     * Selects the HDMI input by an int source, the same kind of value getHDMIConnectedStatus
     * takes.
     */
    public void openHDMI(int source);
    public void closeHDMI();
    public int getHDMIConnectedStatus( int source );

    public String getMacAddress();
    public String getDeviceId();
    public String getSN();
    public String getProjectId();
    public String getClientType();
    public String getAppId();

    /**
     * 捕获当前屏幕截图
     * @param callback 回调处理
     */
    public void triggerScreenshot(IScreenshotCallback callback);

    /**
     * 关闭系统
    */
    public void shutdown();

    /**
     * Shares its name and int parameter with IPlayer.setDelayPowerOn.
     */
    public void setDelayPowerOn(int waitTime);
    public int getSystemVoice();
    public void setSystemVoice(int vol);
    public String getSoftwareVersion();
    public void mute();
    public void unMute();
	
    public void setDisplayOrientation(DisplayOrientation orientation);
	
    public void turnOn();
    public void turnOff();
    public void installApk(String path);
    public boolean isPMode();
    public String getBTAddress();
    public String getWifiMacAddress();
    public boolean isManFractureMode();
    public String getDeviceSerial();
    public void openUsbPlayer();     //打开USB播放
    public int startScreenCap(String path);
    public boolean isUHDDisplay();
    public String getModelConfig(String sFilePath,String sDefaultSettings);
    public void factoryShopInit();
    public boolean isFactoryShopInitStatus();
    public void setShowInputPinUI(boolean isNeed);
    public boolean updateLogo(String path);
    /**
     * Each SourceType pairs an id with a name and, optionally, a package name.
     */
    public List<SourceType> getSourceList();
    public boolean getDeviceEthWakeUpStatus();
    public void setDeviceEthWakeUpStatus( boolean isOpen);
    /**
     * Takes the delay as a String, while writeSysWakeAlarm below takes an int count of seconds.
     */
    public void setDeviceDelayWakeAlarm(String second);
    public DisplayOrientation getCurrentDisplayOrientation();
    public boolean updateBootVideo(String path);
    public void resetBootInfo(BootResourceType type);

    public void unInstallApk(String packageName);
    public void reboot();

    /**
     * ScreenDegree offers only 0 and 180 degrees.
     */
    public ScreenDegree getScreenDegree();
    public void setScreenDegree(ScreenDegree type);
    public boolean getHDMIWakeUp();
    public void setHDMIWakeUp(boolean enabled);
    /**
     * PowerMode has two values, ON and STANDBY.
     */
    public PowerMode getPowerMode();
    public void setPowerMode(PowerMode mode);

    public List<LanguageData> getLanguageList();
    public void  setBootStartCustomApp(BootStartAppType type);

    public boolean getCecFunctionStatus();
    public void setCecFunction(boolean isEnable);

    public boolean getCecWakeUpStatus();
    public void setCecWakeUp(boolean isEnable);

    public int  writeLogToUSB(boolean isDebug);
    public boolean setCustomCMS(String customerId, String ctmsPath);

    public boolean isInteractive();

    public AutoRebootInfo getSystemAutoReboot();
    public boolean setSystemAutoReboot(AutoRebootInfo autoRebootInfo);
    /**
     * KeyCodeType limits injected keys to its twelve listed constants.
     */
    public void execRemoteKeyCode(KeyCodeType keyCodeType);

    public void setNTPServerUrl(String url);
    public int getCurrentHDMISourceInputType();
    /**
     * The alarm is written as an int of seconds, but readSysWakeAlarm reads it back as a String.
     */
    public boolean writeSysWakeAlarm(int seconds);
    public String readSysWakeAlarm();
    public String readSysWakeSinceEpoch();
}
