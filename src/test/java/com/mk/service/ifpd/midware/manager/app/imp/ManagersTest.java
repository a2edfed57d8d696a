/*
 * Exercises AppSettings, AppSafety, AppTimer, AppCommand, AppPlayer, AppImagePlayer and
 * AppMediaPlayer, then the fallback values the managers return when remote calls fail. Before each
 * test, Host.route installs a fresh MidwareServiceStandIn. Each test binds a new manager through
 * Host.bind, then checks setters against getters, reset calls against their defaults, and
 * callbacks against the lists they fill. The last test routes the bind to a container whose
 * sub-services all throw DeadObjectException, to pin down each manager's fallback.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Parcel;

import com.mk.service.ifpd.app.midware.ColorRange;
import com.mk.service.ifpd.app.midware.DisplayOrientation;
import com.mk.service.ifpd.app.midware.ICommandService;
import com.mk.service.ifpd.app.midware.IImagePlayerService;
import com.mk.service.ifpd.app.midware.IMediaPlayerService;
import com.mk.service.ifpd.app.midware.IPlayerService;
import com.mk.service.ifpd.app.midware.ISafetyService;
import com.mk.service.ifpd.app.midware.IServiceContainer;
import com.mk.service.ifpd.app.midware.ISettingService;
import com.mk.service.ifpd.app.midware.ISystemService;
import com.mk.service.ifpd.app.midware.ITimerService;
import com.mk.service.ifpd.app.midware.IUsbLockCallback;
import com.mk.service.ifpd.app.midware.IVideoStateListener;
import com.mk.service.ifpd.app.midware.PowerMode;
import com.mk.service.ifpd.app.midware.SafetyType;
import com.mk.service.ifpd.app.midware.SoundModeEffectBand;
import com.mk.service.ifpd.app.midware.TimerControlType;
import com.mk.service.ifpd.app.midware.TimerData;
import com.mk.service.ifpd.app.midware.TimerType;
import com.mk.service.ifpd.midware.Host;
import com.mk.service.ifpd.midware.MidwareServiceStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * This is the Robolectric application that every manager is built from and that bindService
     * goes through.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void route() {
        // Each test gets a fresh service; failedCallsGiveTheirFallbacks replaces this routing with
        // its own.
        Host.route(new MidwareServiceStandIn(Host.device()));
    }

    @Test
    public void settings() {
        AppSettings settings = Host.bind(new AppSettings(app));
        assertTrue(settings.setPictureMode(2));
        settings.setBrightness(70);
        settings.setContrast(45);
        // Setting the red gain returns 0, and resetPicture later brings both brightness and red
        // gain back to 0.
        assertEquals(0, settings.setWhiteBalanceRedGain(120));
        settings.setAspectRatio(1);
        assertEquals(2, settings.getPictureMode());
        assertEquals(70, settings.getBrightness());
        assertEquals(120, settings.getWhiteBalanceRedGain());
        assertEquals(1, settings.getAspectRatioStatus());
        assertEquals(0, settings.resetPicture());
        assertEquals(0, settings.getBrightness());
        assertEquals(0, settings.getWhiteBalanceRedGain());

        settings.setHdmiMode(true);
        assertTrue(settings.getHDMIMode());
        assertEquals(0, settings.setHdmiColorRange(ColorRange.COLOR_RANGE_FULL));
        // getHdmiColorRange reports an int, the ordinal of the range that was set, so FULL comes
        // back as 2.
        assertEquals(ColorRange.COLOR_RANGE_FULL.ordinal(), settings.getHdmiColorRange());

        settings.setAudioMode(3);
        settings.setBalanceLevel(-5);
        settings.setUserSoundModeEffectBandParam(SoundModeEffectBand.SOUND_MODE_EFFECT_BAND3, 8);
        assertEquals(3, settings.getAudioMode());
        assertEquals(-5, settings.getBalanceLevel());
        assertEquals(8, settings.getUserSoundModeEffectBandParam(SoundModeEffectBand.SOUND_MODE_EFFECT_BAND3));
        // Only the band that was set changes, so BAND2 stays at 0; the two resets then bring BAND3
        // and the audio mode back to 0.
        assertEquals(0, settings.getUserSoundModeEffectBandParam(SoundModeEffectBand.SOUND_MODE_EFFECT_BAND2));
        settings.resetAudio();
        settings.resetUserSoundModeEffectBandParam();
        assertEquals(0, settings.getAudioMode());
        assertEquals(0, settings.getUserSoundModeEffectBandParam(SoundModeEffectBand.SOUND_MODE_EFFECT_BAND3));
    }

    @Test
    public void safety() {
        AppSafety safety = Host.bind(new AppSafety(app));
        safety.setSafetyPinCode("2468");
        assertEquals("2468", safety.getSafetyPinCode());
        assertTrue(safety.verifySafetyPinCode("2468"));
        // verifySafetyPinCode compares against the PIN set above, so a different PIN gives false.
        assertFalse(safety.verifySafetyPinCode("1357"));

        // Locks are written with a SET type and read with the matching GET type; a lock that was
        // never set, such as WiFi, reads false.
        assertEquals(0, safety.setSafetyLockStatus(SafetyType.MK_SAFETY_IOC_SET_HDMI_LOCK_TYPE, true));
        assertTrue(safety.getSafetyLockStatus(SafetyType.MK_SAFETY_IOC_GET_HDMI_LOCK_TYPE));
        assertFalse(safety.getSafetyLockStatus(SafetyType.MK_SAFETY_IOC_GET_WIFI_LOCK_TYPE));

        List<Integer> results = new ArrayList<>();
        // The callback runs before setUsbSafetyLockStatus returns, so results holds a single 0 by
        // the time of the assertion.
        safety.setUsbSafetyLockStatus(SafetyType.MK_SAFETY_IOC_SET_USB_LOCK_TYPE, true, new IUsbLockCallback.Stub() {
            @Override
            public void onResult(int result) {
                results.add(result);
            }
        });
        assertEquals(List.of(0), results);
        assertTrue(safety.getSafetyLockStatus(SafetyType.MK_SAFETY_IOC_GET_USB_LOCK_TYPE));
    }

    @Test
    public void timer() {
        // The timer is built but not yet bound, so the calls before Host.bind go out with no
        // service behind them.
        AppTimer timer = new AppTimer(app);
        // Before a connection the calls fail as a lost remote call does.
        assertNull(timer.getTimerData(TimerType.ON));
        // A void call made before binding returns without throwing.
        timer.setPowerControlType(TimerControlType.SLEEP);
        Host.bind(timer);
        // The second ON entry is disabled; the list comes back in the order given, with each
        // entry's enabled flag kept.
        timer.setTimerData(TimerType.ON, Arrays.asList(new TimerData(true, 7, 30), new TimerData(false, 12, 0)));
        timer.setTimerData(TimerType.OFF, Collections.singletonList(new TimerData(true, 22, 15)));
        timer.setPowerControlType(TimerControlType.SLEEP);
        List<TimerData> on = timer.getTimerData(TimerType.ON);
        assertEquals(2, on.size());
        assertEquals(7, on.get(0).getHour());
        assertFalse(on.get(1).isEnabled());
        assertEquals(22, timer.getTimerData(TimerType.OFF).get(0).getHour());
    }

    @Test
    public void command() {
        AppCommand command = Host.bind(new AppCommand(app));
        command.openSerialPort();
        command.closeSerialPort();
        // stopTcpServer resets the port that getTcpPort reports to 0.
        command.startTcpServer(5001);
        assertEquals(5001, command.getTcpPort());
        command.stopTcpServer();
        assertEquals(0, command.getTcpPort());
        // 1 is the RJ45Status value in Host.device.
        assertEquals(1, command.getRJ45Status());
    }

    @Test
    public void player() throws Exception {
        AppPlayer player = Host.bind(new AppPlayer(app));
        assertEquals(List.of("/storage/usb0"), player.getStorageVolumePath());
        File text = folder.newFile("notice.txt");
        Files.write(text.toPath(), "Welcome".getBytes());
        // getTxtContent returns the file's text as it was written.
        assertEquals("Welcome", player.getTxtContent(text.getPath()));
        // The expected value is the standard Base64 of Host.MAC's bytes in the platform charset.
        assertEquals(Base64.getEncoder().encodeToString(Host.MAC.getBytes()), player.getMacBase64());
        assertEquals("mode-a", player.getModeConfig());
        assertEquals("V1.0.2", player.getSoftwareVersion());
        player.enabledAutoTime(true);
        player.enableHomeKeyIsDsMode(true);
        assertTrue(player.enabledDsBackgroundTask(true));
        assertTrue(player.isEnabledDsBackgroundTask());
        player.setIdleEventDuration(60000L);
        player.setPQBackLight(80);
        assertEquals(80, player.getPQBackLight());
        // The first argument of setDSVoiceShowUI is the level that getDSVoice then reports.
        player.setDSVoiceShowUI(25, true);
        assertEquals(25, player.getDSVoice());
        player.setDelayPowerOn(3);

        // An AppSystem bound to the same service shows that player.powerOff and setPowerScreenOn
        // change the panel's interactive state.
        AppSystem system = Host.bind(new AppSystem(app));
        player.powerOff();
        assertFalse(system.isInteractive());
        player.setPowerScreenOn();
        assertTrue(system.isInteractive());
    }

    @Test
    public void imagePlayer() {
        AppImagePlayer images = Host.bind(new AppImagePlayer(app));
        images.initImagePlayer();
        images.setDisplay(null);
        // prepare returns -1 before setDataSource, and 0 once a source and the transforms below
        // are set.
        assertEquals(-1, images.prepare());
        assertEquals(0, images.setDataSource("/storage/usb0/a.jpg"));
        assertEquals(0, images.setSampleSurfaceSize(1920, 1080, 2));
        assertEquals(0, images.setRotate(90f, 0));
        assertEquals(0, images.setScale(2f, 2f, 0));
        assertEquals(0, images.setTranslate(10f, 10f));
        assertEquals(0, images.setCropRect(0, 0, 100, 100));
        assertEquals(0, images.prepare());
        assertEquals(0, images.show());
        assertEquals(0, images.start());
        assertEquals(0, images.release());
        // After release, show returns -1 again until showImage supplies a new file, which it shows
        // and reports 0 for.
        assertEquals(-1, images.show());
        assertEquals(0, images.showImage("/storage/usb0/b.jpg"));
    }

    @Test
    public void mediaPlayer() {
        AppMediaPlayer media = Host.bind(new AppMediaPlayer(app));
        List<String> events = new ArrayList<>();
        media.initMediaPlayer();
        media.setIVideoStateListener(new IVideoStateListener.Stub() {
            @Override
            public void onPrepared() {
                events.add("prepared");
            }

            @Override
            public void onError(int what, int extra) {
                events.add("error");
            }
        });
        // This first prepareAsync has no data source and fires onError; the second, made after
        // setDataSource, fires onPrepared, so the events come in the order error, then prepared.
        media.prepareAsync();
        media.setDataSource(Uri.parse("http://127.0.0.1/a.mp4"), Collections.singletonMap("Cookie", "a=1"));
        media.setLooping(true);
        media.setVolume(0.5f, 0.5f);
        media.setSurface(null);
        media.prepareAsync();
        // The listener calls land before each prepareAsync returns, so both events are in the list
        // by this line.
        assertEquals(List.of("error", "prepared"), events);

        media.start();
        assertTrue(media.isPlaying());
        // The position reported after seekTo is the seek target, 1500 ms, while the duration and
        // the video size stay 0.
        media.seekTo(1500L, true);
        assertEquals(1500L, media.getCurrentPosition());
        assertEquals(0L, media.getDuration());
        assertEquals(0, media.getVideoWidth());
        assertEquals(0, media.getVideoHeight());
        media.pause();
        assertFalse(media.isPlaying());
        media.stop();
        media.reset();
        // Calling start after stop and reset does not resume playback.
        media.start();
        assertFalse(media.isPlaying());
        media.release();
    }

    /** A sub-service whose binder is gone: every call through it throws DeadObjectException. */
    static class DeadService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            // Throwing here makes every transaction on this binder fail the way it does when the
            // remote process has died.
            throw new DeadObjectException();
        }
    }

    @Test
    public void failedCallsGiveTheirFallbacks() {
        DeadService dead = new DeadService();
        // The container itself answers, but each sub-service it hands out wraps the dead binder,
        // so only the calls made past the container fail.
        Host.route(new IServiceContainer.Stub() {
            @Override public ISystemService getSystemService() { return ISystemService.Stub.asInterface(dead); }
            @Override public ISettingService getSettingService() { return ISettingService.Stub.asInterface(dead); }
            @Override public ISafetyService getSafetyService() { return ISafetyService.Stub.asInterface(dead); }
            @Override public ITimerService getTimerService() { return ITimerService.Stub.asInterface(dead); }
            @Override public ICommandService getCommandService() { return ICommandService.Stub.asInterface(dead); }
            @Override public IPlayerService getPlayerService() { return IPlayerService.Stub.asInterface(dead); }
            @Override public IImagePlayerService getImagePlayerService() { return IImagePlayerService.Stub.asInterface(dead); }
            @Override public IMediaPlayerService getMediaPlayerService() { return IMediaPlayerService.Stub.asInterface(dead); }
        });
        AppSystem system = Host.bind(new AppSystem(app));
        // The fallbacks are not uniform: getMacAddress gives empty text but getModelConfig gives
        // null, getSourceList gives an empty list but getLanguageList gives null, and orientation
        // and power mode give a default constant rather than null.
        assertEquals("", system.getMacAddress());
        assertNull(system.getScreenDegree());
        assertNull(system.getModelConfig("/etc/model.ini", "none"));
        assertEquals(0, system.getSourceList().size());
        assertNull(system.getLanguageList());
        assertEquals(DisplayOrientation.ROTATION_0, system.getCurrentDisplayOrientation());
        assertEquals(PowerMode.ON, system.getPowerMode());
        assertEquals(-1, system.getHDMIConnectedStatus(1));
        // A void call on a dead service returns without throwing.
        system.turnOff();

        AppSettings settings = Host.bind(new AppSettings(app));
        // getPictureMode falls back to 0, while setSharpness, getHdmiColorRange and the band
        // getter fall back to -1.
        assertEquals(0, settings.getPictureMode());
        assertEquals(-1, settings.setSharpness(5));
        assertEquals(-1, settings.getHdmiColorRange());
        assertEquals(-1, settings.getUserSoundModeEffectBandParam(SoundModeEffectBand.SOUND_MODE_EFFECT_BAND1));
        assertEquals(-1, Host.bind(new AppSafety(app)).setSafetyLockStatus(SafetyType.MK_SAFETY_IOC_SET_USB_LOCK_TYPE, true));
        assertEquals("", Host.bind(new AppSafety(app)).getSafetyPinCode());
        // Timer data falls back to null, the same result as a call made before any connection.
        assertNull(Host.bind(new AppTimer(app)).getTimerData(TimerType.ON));
        // getTcpPort's fallback is 7001, not 0 or -1.
        assertEquals(7001, Host.bind(new AppCommand(app)).getTcpPort());
        assertNull(Host.bind(new AppPlayer(app)).getStorageVolumePath());
        // setDataSource on the image player reports 0 even when the remote call fails.
        assertEquals(0, Host.bind(new AppImagePlayer(app)).setDataSource("/a.jpg"));
        assertFalse(Host.bind(new AppMediaPlayer(app)).isPlaying());
    }
}
