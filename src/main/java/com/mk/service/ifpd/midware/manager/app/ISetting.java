/*
 * Declares picture and sound settings as paired getters and setters: picture mode, backlight,
 * brightness, contrast, saturation, sharpness, hue, color temperature, white balance gains, aspect
 * ratio, HDMI mode and color range, audio mode, balance and per-band equalizer values, with
 * resets.
 */
package com.mk.service.ifpd.midware.manager.app;

import com.mk.service.ifpd.app.midware.ColorRange;
import com.mk.service.ifpd.app.midware.SoundModeEffectBand;

public interface ISetting {
    public int getPictureMode();
    public boolean setPictureMode(int type);
    public void setBackLight(int v);
    public int getBacklight();
    public void setBrightness(int v);
    public int getBrightness();
    public int getContrast();
    public void setContrast(int v);
    public int getSaturation();
    public void setSaturation(int v);
    public int getSharpness();
    public int setSharpness(int v);
    public int getDynamicBacklight();
    public void setDynamicBacklight(int v);
    public int getColorTemp();
    public void setColorTemp(int v);
    public void setHue(int v);
    public int getHue();
    public int getAudioMode();
    public void setAudioMode(int type);
    public void setBalanceLevel(int v);
    public int getBalanceLevel();
    public void resetAudio();
    /**
     * A SoundModeEffectBand chooses the band, and its constants carry indexes 0 to 4.
     */
    public int getUserSoundModeEffectBandParam(SoundModeEffectBand soundModeEffectBand);
    public void setUserSoundModeEffectBandParam(SoundModeEffectBand soundModeEffectBand, int value);
    public void resetUserSoundModeEffectBandParam();
    public int  getAspectRatioStatus();
    public void setAspectRatio(int v);

    public boolean  getHDMIMode();
    public void setHdmiMode(boolean isMode);

    /**
     * The white balance setters, setSharpness, resetPicture and setHdmiColorRange return an int,
     * while most other setters return void.
     */
    public int setWhiteBalanceRedGain(int v);
    public int getWhiteBalanceRedGain();
    public int setWhiteBalanceGreenGain(int v);
    public int getWhiteBalanceGreenGain();
    public int setWhiteBalanceBlueGain(int v);
    public int getWhiteBalanceBlueGain();
    public int resetPicture();
    /**
     * Takes a ColorRange, but the getter returns a plain int.
     */
    public int setHdmiColorRange(ColorRange range);
    public int getHdmiColorRange();
}
