package com.mk.service.ifpd.app.midware;

import com.mk.service.ifpd.app.midware.ColorRange;
import com.mk.service.ifpd.app.midware.SoundModeEffectBand;

interface ISettingService {
    int getPictureMode();
    boolean setPictureMode(int type);
    void setBackLight(int v);
    int getBacklight();
    void setBrightness(int v);
    int getBrightness();
    int getContrast();
    void setContrast(int v);
    int getSaturation();
    void setSaturation(int v);
    int getSharpness();
    int setSharpness(int v);
    int getDynamicBacklight();
    void setDynamicBacklight(int v);
    int getColorTemp();
    void setColorTemp(int v);
    void setHue(int v);
    int getHue();
    int getAudioMode();
    void setAudioMode(int type);
    void setBalanceLevel(int v);
    int getBalanceLevel();
    void resetAudio();
    int getUserSoundModeEffectBandParam(in SoundModeEffectBand soundModeEffectBand);
    void setUserSoundModeEffectBandParam(in SoundModeEffectBand soundModeEffectBand, int value);
    void resetUserSoundModeEffectBandParam();
    int getAspectRatioStatus();
    void setAspectRatio(int v);
    boolean getHDMIMode();
    void setHdmiMode(boolean isMode);
    int setWhiteBalanceRedGain(int v);
    int getWhiteBalanceRedGain();
    int setWhiteBalanceGreenGain(int v);
    int getWhiteBalanceGreenGain();
    int setWhiteBalanceBlueGain(int v);
    int getWhiteBalanceBlueGain();
    int resetPicture();
    int setHdmiColorRange(in ColorRange range);
    int getHdmiColorRange();
}
