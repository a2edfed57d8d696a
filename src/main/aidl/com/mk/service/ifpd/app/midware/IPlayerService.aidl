package com.mk.service.ifpd.app.midware;

interface IPlayerService {
    void enableHomeKeyIsDsMode(boolean enabled);
    List<String> getStorageVolumePath();
    String getTxtContent(String path);
    void enabledAutoTime(boolean enabled);
    String getMacBase64();
    boolean isEnabledDsBackgroundTask();
    boolean enabledDsBackgroundTask(boolean enabled);
    void setIdleEventDuration(long millisecond);
    void powerOff();
    void setDelayPowerOn(int waitTime);
    String getModeConfig();
    int getPQBackLight();
    void setPQBackLight(int value);
    int getDSVoice();
    void setDSVoice(int vol);
    String getSoftwareVersion();
    void setPowerScreenOn();
    void setDSVoiceShowUI(int vol, boolean isShowVolumeUI);
}
