/*
 * Stand-in for the panel's middleware service, the host that drives the panel's hardware. It is
 * not that service: it is one plain in-memory device that answers the binder contract, so that
 * the managers can run under Robolectric. What the device is (its identity strings, input
 * sources, languages, storage volumes and other facts) is handed in by whoever creates it.
 */
package com.mk.service.ifpd.midware;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.RemoteException;
import android.view.Surface;

import com.mk.service.ifpd.app.midware.AutoRebootInfo;
import com.mk.service.ifpd.app.midware.BootResourceType;
import com.mk.service.ifpd.app.midware.BootStartAppType;
import com.mk.service.ifpd.app.midware.ColorRange;
import com.mk.service.ifpd.app.midware.DisplayOrientation;
import com.mk.service.ifpd.app.midware.ICommandService;
import com.mk.service.ifpd.app.midware.IImagePlayerService;
import com.mk.service.ifpd.app.midware.IMediaPlayerService;
import com.mk.service.ifpd.app.midware.IPlayerService;
import com.mk.service.ifpd.app.midware.ISafetyService;
import com.mk.service.ifpd.app.midware.IScreenshotCallback;
import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.app.midware.ISettingService;
import com.mk.service.ifpd.app.midware.ISystemService;
import com.mk.service.ifpd.app.midware.ITimerService;
import com.mk.service.ifpd.app.midware.IUsbLockCallback;
import com.mk.service.ifpd.app.midware.IVideoStateListener;
import com.mk.service.ifpd.app.midware.KeyCodeType;
import com.mk.service.ifpd.app.midware.LanguageData;
import com.mk.service.ifpd.app.midware.PowerMode;
import com.mk.service.ifpd.app.midware.SafetyType;
import com.mk.service.ifpd.app.midware.ScreenDegree;
import com.mk.service.ifpd.app.midware.SoundModeEffectBand;
import com.mk.service.ifpd.app.midware.SourceType;
import com.mk.service.ifpd.app.midware.TimerControlType;
import com.mk.service.ifpd.app.midware.TimerData;
import com.mk.service.ifpd.app.midware.TimerType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MidwareServiceStandIn extends IServiceContainer.Stub {

    private static final String[] PICTURE_KEYS = {"PictureMode", "BackLight", "Brightness", "Contrast",
            "Saturation", "Sharpness", "DynamicBacklight", "ColorTemp", "Hue", "WhiteBalanceRedGain",
            "WhiteBalanceGreenGain", "WhiteBalanceBlueGain", "AspectRatio", "HdmiColorRange"};
    private static final String[] AUDIO_KEYS = {"AudioMode", "BalanceLevel"};

    /** What the device is, as handed in; resets go back to it. */
    private final Map<String, Object> device;
    /** Every value the device keeps, under the name of its getter without get, is or set. */
    private final Map<String, Object> state;
    private final Set<Integer> connectedInputs = new HashSet<>();

    private final SystemService system = new SystemService();
    private final SettingService setting = new SettingService();
    private final SafetyService safety = new SafetyService();
    private final TimerService timer = new TimerService();
    private final CommandService command = new CommandService();
    private final PlayerService player = new PlayerService();
    private final ImagePlayerService imagePlayer = new ImagePlayerService();
    private final MediaPlayerService mediaPlayer = new MediaPlayerService();

    /**
     * @param device the device's facts by name: the identity strings (MacAddress, DeviceId, SN,
     *               ProjectId, ClientType, AppId, BTAddress, WifiMacAddress, DeviceSerial,
     *               SoftwareVersion, ModeConfig), the lists SourceList, LanguageList and
     *               StorageVolumePath, and fixed facts such as PMode, UHDDisplay or RJ45Status
     */
    public MidwareServiceStandIn(Map<String, Object> device) {
        this.device = new HashMap<>(device);
        this.state = new HashMap<>(device);
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T fallback) {
        Object value = state.get(key);
        return value == null ? fallback : (T) value;
    }

    private void reset(String... keys) {
        for (String key : keys) {
            if (device.containsKey(key)) {
                state.put(key, device.get(key));
            } else {
                state.remove(key);
            }
        }
    }

    private void power(boolean on) {
        state.put("PowerMode", on ? PowerMode.ON : PowerMode.STANDBY);
    }

    private static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    @Override public ISystemService getSystemService() { return system; }
    @Override public ISettingService getSettingService() { return setting; }
    @Override public ISafetyService getSafetyService() { return safety; }
    @Override public ITimerService getTimerService() { return timer; }
    @Override public ICommandService getCommandService() { return command; }
    @Override public IPlayerService getPlayerService() { return player; }
    @Override public IImagePlayerService getImagePlayerService() { return imagePlayer; }
    @Override public IMediaPlayerService getMediaPlayerService() { return mediaPlayer; }

    private class SystemService extends ISystemService.Stub {
        private int screenshots = 0;

        @Override public void openHDMI(int source) {
            connectedInputs.add(source);
            state.put("CurrentHDMISourceInputType", source);
        }
        @Override public void closeHDMI() {
            connectedInputs.clear();
            state.remove("CurrentHDMISourceInputType");
        }
        @Override public int getHDMIConnectedStatus(int source) { return connectedInputs.contains(source) ? 1 : 0; }
        @Override public int getCurrentHDMISourceInputType() { return get("CurrentHDMISourceInputType", 0); }
        @Override public String getMacAddress() { return get("MacAddress", ""); }
        @Override public String getDeviceId() { return get("DeviceId", ""); }
        @Override public String getSN() { return get("SN", ""); }
        @Override public String getProjectId() { return get("ProjectId", ""); }
        @Override public String getClientType() { return get("ClientType", ""); }
        @Override public String getAppId() { return get("AppId", ""); }
        @Override public String getBTAddress() { return get("BTAddress", ""); }
        @Override public String getWifiMacAddress() { return get("WifiMacAddress", ""); }
        @Override public String getDeviceSerial() { return get("DeviceSerial", ""); }
        @Override public String getSoftwareVersion() { return get("SoftwareVersion", ""); }
        @Override public boolean isPMode() { return get("PMode", false); }
        @Override public boolean isManFractureMode() { return get("ManFractureMode", false); }
        @Override public boolean isUHDDisplay() { return get("UHDDisplay", false); }
        @Override public String getModelConfig(String sFilePath, String sDefaultSettings) {
            String content = readFile(sFilePath);
            return content == null ? sDefaultSettings : content.trim();
        }

        @Override public void triggerScreenshot(IScreenshotCallback callback) throws RemoteException {
            callback.onScreenshot("screenshot_" + (++screenshots) + ".png");
        }
        @Override public int startScreenCap(String path) {
            File folder = new File(path).getAbsoluteFile().getParentFile();
            return folder != null && folder.isDirectory() ? 0 : -1;
        }
        @Override public void execRemoteKeyCode(KeyCodeType keyCodeType) {
            switch (keyCodeType) {
                case KEYCODE_VOLUME_UP: setSystemVoice(get("SystemVoice", 0) + 1); break;
                case KEYCODE_VOLUME_DOWN: setSystemVoice(Math.max(0, get("SystemVoice", 0) - 1)); break;
                case KEYCODE_VOLUME_MUTE: state.put("Muted", !get("Muted", false)); break;
                case KEYCODE_POWER: power(!isInteractive()); break;
                default: state.put("LastKeyCode", keyCodeType);
            }
        }

        @Override public void shutdown() { power(false); }
        @Override public void turnOff() { power(false); }
        @Override public void turnOn() { power(true); }
        @Override public void reboot() { power(true); }
        @Override public boolean isInteractive() { return getPowerMode() == PowerMode.ON; }
        @Override public PowerMode getPowerMode() { return get("PowerMode", PowerMode.ON); }
        @Override public void setPowerMode(PowerMode mode) { state.put("PowerMode", mode); }
        @Override public void setDelayPowerOn(int waitTime) { state.put("DelayPowerOn", waitTime); }
        @Override public void setDeviceDelayWakeAlarm(String second) { writeSysWakeAlarm(Integer.parseInt(second)); }
        @Override public boolean writeSysWakeAlarm(int seconds) {
            state.put("SysWakeAlarm", String.valueOf(seconds));
            state.put("SysWakeSinceEpoch", String.valueOf(System.currentTimeMillis() / 1000 + seconds));
            return true;
        }
        @Override public String readSysWakeAlarm() { return get("SysWakeAlarm", ""); }
        @Override public String readSysWakeSinceEpoch() { return get("SysWakeSinceEpoch", ""); }
        @Override public boolean getDeviceEthWakeUpStatus() { return get("DeviceEthWakeUpStatus", false); }
        @Override public void setDeviceEthWakeUpStatus(boolean isOpen) { state.put("DeviceEthWakeUpStatus", isOpen); }
        @Override public AutoRebootInfo getSystemAutoReboot() { return get("SystemAutoReboot", new AutoRebootInfo(false, 0, 0)); }
        @Override public boolean setSystemAutoReboot(AutoRebootInfo autoRebootInfo) {
            state.put("SystemAutoReboot", autoRebootInfo);
            return true;
        }

        @Override public int getSystemVoice() { return get("Muted", false) ? 0 : get("SystemVoice", 0); }
        @Override public void setSystemVoice(int vol) { state.put("SystemVoice", vol); }
        @Override public void mute() { state.put("Muted", true); }
        @Override public void unMute() { state.put("Muted", false); }
        @Override public void setDisplayOrientation(DisplayOrientation orientation) { state.put("CurrentDisplayOrientation", orientation); }
        @Override public DisplayOrientation getCurrentDisplayOrientation() { return get("CurrentDisplayOrientation", DisplayOrientation.ROTATION_0); }
        @Override public ScreenDegree getScreenDegree() { return get("ScreenDegree", ScreenDegree.SCREEN_DEGREE_0); }
        @Override public void setScreenDegree(ScreenDegree type) { state.put("ScreenDegree", type); }

        @Override public void installApk(String path) { state.put("InstalledApk", path); }
        @Override public void unInstallApk(String packageName) { state.put("UninstalledApk", packageName); }
        @Override public void openUsbPlayer() { state.put("UsbPlayerOpen", true); }
        @Override public boolean updateLogo(String path) { return updateBoot("BootLogo", path); }
        @Override public boolean updateBootVideo(String path) { return updateBoot("BootVideo", path); }
        private boolean updateBoot(String key, String path) {
            boolean exists = new File(path).isFile();
            if (exists) {
                state.put(key, path);
            }
            return exists;
        }
        @Override public void resetBootInfo(BootResourceType type) { reset(type == BootResourceType.BOOT_LOGO ? "BootLogo" : "BootVideo"); }
        @Override public void setBootStartCustomApp(BootStartAppType type) { state.put("BootStartCustomApp", type); }
        @Override public boolean setCustomCMS(String customerId, String ctmsPath) {
            state.put("CustomCMS", customerId);
            state.put("CustomCMSPath", ctmsPath);
            return customerId != null && !customerId.isEmpty();
        }

        @Override public List<SourceType> getSourceList() { return get("SourceList", new ArrayList<>()); }
        @Override public List<LanguageData> getLanguageList() { return get("LanguageList", new ArrayList<>()); }
        @Override public boolean getHDMIWakeUp() { return get("HDMIWakeUp", false); }
        @Override public void setHDMIWakeUp(boolean enabled) { state.put("HDMIWakeUp", enabled); }
        @Override public boolean getCecFunctionStatus() { return get("CecFunction", false); }
        @Override public void setCecFunction(boolean isEnable) { state.put("CecFunction", isEnable); }
        @Override public boolean getCecWakeUpStatus() { return get("CecWakeUp", false); }
        @Override public void setCecWakeUp(boolean isEnable) { state.put("CecWakeUp", isEnable); }
        @Override public void setNTPServerUrl(String url) { state.put("NTPServerUrl", url); }
        @Override public void factoryShopInit() { state.put("FactoryShopInitStatus", true); }
        @Override public boolean isFactoryShopInitStatus() { return get("FactoryShopInitStatus", false); }
        @Override public void setShowInputPinUI(boolean isNeed) { state.put("ShowInputPinUI", isNeed); }
        /** The log goes to the first storage volume; with none there, it fails with -1. */
        @Override public int writeLogToUSB(boolean isDebug) { return player.getStorageVolumePath().isEmpty() ? -1 : 0; }
    }

    private class SettingService extends ISettingService.Stub {
        @Override public int getPictureMode() { return get("PictureMode", 0); }
        @Override public boolean setPictureMode(int type) { state.put("PictureMode", type); return true; }
        @Override public void setBackLight(int v) { state.put("BackLight", v); }
        @Override public int getBacklight() { return get("BackLight", 0); }
        @Override public void setBrightness(int v) { state.put("Brightness", v); }
        @Override public int getBrightness() { return get("Brightness", 0); }
        @Override public int getContrast() { return get("Contrast", 0); }
        @Override public void setContrast(int v) { state.put("Contrast", v); }
        @Override public int getSaturation() { return get("Saturation", 0); }
        @Override public void setSaturation(int v) { state.put("Saturation", v); }
        @Override public int getSharpness() { return get("Sharpness", 0); }
        @Override public int setSharpness(int v) { state.put("Sharpness", v); return 0; }
        @Override public int getDynamicBacklight() { return get("DynamicBacklight", 0); }
        @Override public void setDynamicBacklight(int v) { state.put("DynamicBacklight", v); }
        @Override public int getColorTemp() { return get("ColorTemp", 0); }
        @Override public void setColorTemp(int v) { state.put("ColorTemp", v); }
        @Override public void setHue(int v) { state.put("Hue", v); }
        @Override public int getHue() { return get("Hue", 0); }
        @Override public int getAspectRatioStatus() { return get("AspectRatio", 0); }
        @Override public void setAspectRatio(int v) { state.put("AspectRatio", v); }
        @Override public int setWhiteBalanceRedGain(int v) { state.put("WhiteBalanceRedGain", v); return 0; }
        @Override public int getWhiteBalanceRedGain() { return get("WhiteBalanceRedGain", 0); }
        @Override public int setWhiteBalanceGreenGain(int v) { state.put("WhiteBalanceGreenGain", v); return 0; }
        @Override public int getWhiteBalanceGreenGain() { return get("WhiteBalanceGreenGain", 0); }
        @Override public int setWhiteBalanceBlueGain(int v) { state.put("WhiteBalanceBlueGain", v); return 0; }
        @Override public int getWhiteBalanceBlueGain() { return get("WhiteBalanceBlueGain", 0); }
        @Override public int setHdmiColorRange(ColorRange range) { state.put("HdmiColorRange", range.ordinal()); return 0; }
        @Override public int getHdmiColorRange() { return get("HdmiColorRange", 0); }
        @Override public int resetPicture() { reset(PICTURE_KEYS); return 0; }
        @Override public boolean getHDMIMode() { return get("HDMIMode", false); }
        @Override public void setHdmiMode(boolean isMode) { state.put("HDMIMode", isMode); }

        @Override public int getAudioMode() { return get("AudioMode", 0); }
        @Override public void setAudioMode(int type) { state.put("AudioMode", type); }
        @Override public void setBalanceLevel(int v) { state.put("BalanceLevel", v); }
        @Override public int getBalanceLevel() { return get("BalanceLevel", 0); }
        @Override public void resetAudio() { reset(AUDIO_KEYS); }
        @Override public int getUserSoundModeEffectBandParam(SoundModeEffectBand band) { return get(band.name(), 0); }
        @Override public void setUserSoundModeEffectBandParam(SoundModeEffectBand band, int value) { state.put(band.name(), value); }
        @Override public void resetUserSoundModeEffectBandParam() {
            for (SoundModeEffectBand band : SoundModeEffectBand.values()) {
                reset(band.name());
            }
        }
    }

    private class SafetyService extends ISafetyService.Stub {
        /** The SET and GET type of one lock address the same lock. */
        private String lock(SafetyType type) {
            return type.name().replaceFirst("_(SET|GET)_", "_");
        }

        @Override public String getSafetyPinCode() { return get("SafetyPinCode", ""); }
        @Override public void setSafetyPinCode(String code) { state.put("SafetyPinCode", code); }
        @Override public boolean verifySafetyPinCode(String code) { return getSafetyPinCode().equals(code); }
        @Override public boolean getSafetyLockStatus(SafetyType type) { return get(lock(type), false); }
        @Override public int setSafetyLockStatus(SafetyType type, boolean enabled) {
            state.put(lock(type), enabled);
            return 0;
        }
        @Override public void setUsbSafetyLockStatus(SafetyType type, boolean enabled, IUsbLockCallback callback) throws RemoteException {
            callback.onResult(setSafetyLockStatus(type, enabled));
        }
    }

    private class TimerService extends ITimerService.Stub {
        @Override public void setTimerData(TimerType type, List<TimerData> timerData) { state.put("Timer" + type, new ArrayList<>(timerData)); }
        @Override public List<TimerData> getTimerData(TimerType type) { return get("Timer" + type, new ArrayList<>()); }
        @Override public void setPowerControlType(TimerControlType type) { state.put("PowerControlType", type); }
    }

    private class CommandService extends ICommandService.Stub {
        @Override public void openSerialPort() { state.put("SerialPortOpen", true); }
        @Override public void closeSerialPort() { state.put("SerialPortOpen", false); }
        @Override public void startTcpServer(int port) { state.put("TcpPort", port); }
        @Override public void stopTcpServer() { state.remove("TcpPort"); }
        @Override public int getRJ45Status() { return get("RJ45Status", 0); }
        @Override public int getTcpPort() { return get("TcpPort", 0); }
    }

    private class PlayerService extends IPlayerService.Stub {
        @Override public void enableHomeKeyIsDsMode(boolean enabled) { state.put("HomeKeyIsDsMode", enabled); }
        @Override public List<String> getStorageVolumePath() { return get("StorageVolumePath", new ArrayList<>()); }
        @Override public String getTxtContent(String path) {
            String content = readFile(path);
            return content == null ? "" : content;
        }
        @Override public void enabledAutoTime(boolean enabled) { state.put("AutoTime", enabled); }
        @Override public String getMacBase64() {
            return Base64.getEncoder().encodeToString(system.getMacAddress().getBytes(StandardCharsets.UTF_8));
        }
        @Override public boolean isEnabledDsBackgroundTask() { return get("DsBackgroundTask", false); }
        @Override public boolean enabledDsBackgroundTask(boolean enabled) { state.put("DsBackgroundTask", enabled); return true; }
        @Override public void setIdleEventDuration(long millisecond) { state.put("IdleEventDuration", millisecond); }
        @Override public void powerOff() { power(false); }
        @Override public void setPowerScreenOn() { power(true); }
        @Override public void setDelayPowerOn(int waitTime) { state.put("DelayPowerOn", waitTime); }
        @Override public String getModeConfig() { return get("ModeConfig", ""); }
        @Override public int getPQBackLight() { return get("BackLight", 0); }
        @Override public void setPQBackLight(int value) { state.put("BackLight", value); }
        @Override public int getDSVoice() { return get("DSVoice", 0); }
        @Override public void setDSVoice(int vol) { state.put("DSVoice", vol); }
        @Override public void setDSVoiceShowUI(int vol, boolean isShowVolumeUI) { setDSVoice(vol); }
        @Override public String getSoftwareVersion() { return system.getSoftwareVersion(); }
    }

    /** Answers 0 to each call once a data source is set, and -1 before. */
    private class ImagePlayerService extends IImagePlayerService.Stub {
        private String source;

        private int answer() { return source == null ? -1 : 0; }

        @Override public void initImagePlayer() { source = null; }
        @Override public void setDisplay(Surface surface) { state.put("ImageDisplay", surface); }
        @Override public int setDataSource(String path) { source = path; return answer(); }
        @Override public int setSampleSurfaceSize(int width, int height, int sampleSize) { return answer(); }
        @Override public int setRotate(float degrees, int delay) { return answer(); }
        @Override public int setScale(float sx, float sy, int delay) { return answer(); }
        @Override public int setHWScale(float scaleR) { return answer(); }
        @Override public int setTranslate(float dx, float dy) { return answer(); }
        @Override public int setRotateScale(float degrees, float sx, float sy, int delay) { return answer(); }
        @Override public int setCropRect(int l, int t, int r, int b) { return answer(); }
        @Override public int start() { return answer(); }
        @Override public int prepare() { return answer(); }
        @Override public int show() { return answer(); }
        @Override public int showImage(String path) { return setDataSource(path); }
        @Override public int release() {
            int result = answer();
            source = null;
            return result;
        }
    }

    /** Keeps its source, looping, volume, playing state and position; it decodes nothing. */
    private class MediaPlayerService extends IMediaPlayerService.Stub {
        private Object source;
        private boolean looping;
        private float leftVolume = 1f, rightVolume = 1f;
        private boolean playing;
        private long position;
        private IVideoStateListener listener;

        @Override public void initMediaPlayer() { reset(); }
        @Override public void setLooping(boolean looping) { this.looping = looping; }
        @Override public void setVolume(float leftVolume, float rightVolume) {
            this.leftVolume = leftVolume;
            this.rightVolume = rightVolume;
        }
        @Override public void setSurface(Surface surface) { state.put("VideoSurface", surface); }
        @Override public void setDataSource(Uri path, Map headers) { source = path; }
        @Override public void setAssetFileDataSource(AssetFileDescriptor afd) { source = afd; }
        @Override public void seekTo(long msec, boolean accurate) { position = msec; }
        @Override public boolean isPlaying() { return playing; }
        @Override public long getCurrentPosition() { return position; }
        @Override public long getDuration() { return 0; }
        @Override public void prepareAsync() throws RemoteException {
            if (listener == null) {
                return;
            }
            if (source != null) {
                listener.onPrepared();
            } else {
                listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
        @Override public void start() { playing = source != null; }
        @Override public void pause() { playing = false; }
        @Override public void stop() {
            playing = false;
            position = 0;
        }
        @Override public void reset() {
            stop();
            source = null;
            looping = false;
        }
        @Override public void release() {
            reset();
            listener = null;
        }
        @Override public int getVideoWidth() { return 0; }
        @Override public int getVideoHeight() { return 0; }
        @Override public void setIVideoStateListener(IVideoStateListener videoStateListener) { listener = videoStateListener; }
    }
}
