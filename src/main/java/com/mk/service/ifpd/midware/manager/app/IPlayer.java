/*
 * Declares operations grouped for one player client: storage paths, text file reading, power off
 * and delayed power on, backlight and voice levels, background-task and home-key switches, and
 * version and MAC queries.
 */
package com.mk.service.ifpd.midware.manager.app;

import java.util.List;

public interface IPlayer {
    public void  enableHomeKeyIsDsMode(boolean enabled);
    public List<String> getStorageVolumePath();
    public String getTxtContent(String path);
    public void enabledAutoTime(boolean enabled);
    public String getMacBase64();
    public boolean isEnabledDsBackgroundTask();
    public boolean enabledDsBackgroundTask(boolean enabled);
    /**
     * The duration is a long count of milliseconds.
     */
    public void setIdleEventDuration( long millisecond);
    public void powerOff();
    public void setDelayPowerOn(int waitTime);
    public String getModeConfig();
    public int getPQBackLight();
    public void setPQBackLight(int value);
    public int getDSVoice();
    public void setDSVoice(int vol);
    public String getSoftwareVersion();
    public void setPowerScreenOn();
    public void setDSVoiceShowUI(int vol, boolean isShowVolumeUI);
}
