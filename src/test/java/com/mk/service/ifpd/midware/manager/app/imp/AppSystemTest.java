/*
 * Exercises AppSystem's calls against a MidwareServiceStandIn built from Host.device. Before each
 * test, Host.route sends the bind intent to a fresh service instance and Host.bind connects a new
 * AppSystem, so no test sees state that another test left. The tests then pair a setter with its
 * getter, or a file on disk with the call that reads it, and check that the value comes back.
 */
package com.mk.service.ifpd.midware.manager.app.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mk.service.ifpd.app.midware.AutoRebootInfo;
import com.mk.service.ifpd.app.midware.BootResourceType;
import com.mk.service.ifpd.app.midware.BootStartAppType;
import com.mk.service.ifpd.app.midware.DisplayOrientation;
import com.mk.service.ifpd.app.midware.IScreenshotCallback;
import com.mk.service.ifpd.app.midware.KeyCodeType;
import com.mk.service.ifpd.app.midware.PowerMode;
import com.mk.service.ifpd.app.midware.ScreenDegree;
import com.mk.service.ifpd.app.midware.SourceType;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSystemTest {

    /**
     * TemporaryFolder gives each test its own directory, deleted afterwards, for the files the
     * calls read or must find absent.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppSystem system;

    @Before
    public void bind() {
        // Routing must come before binding, because binding resolves the intent through the
        // routing set here.
        Host.route(new MidwareServiceStandIn(Host.device()));
        system = Host.bind(new AppSystem(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void deviceFacts() throws Exception {
        // Each getter returns the value stored under its key in Host.device.
        assertEquals(Host.MAC, system.getMacAddress());
        assertEquals("DEV-1", system.getDeviceId());
        assertEquals("SN-1", system.getSN());
        assertEquals("P-1", system.getProjectId());
        assertEquals("school", system.getClientType());
        assertEquals("app-1", system.getAppId());
        assertEquals("66:77:88:99:AA:BB", system.getBTAddress());
        assertEquals("CC:DD:EE:FF:00:11", system.getWifiMacAddress());
        assertEquals("SERIAL-1", system.getDeviceSerial());
        assertEquals("V1.0.2", system.getSoftwareVersion());
        assertTrue(system.isUHDDisplay());
        // Host.device sets no value for either mode, and both read false.
        assertFalse(system.isPMode());
        assertFalse(system.isManFractureMode());
        File config = folder.newFile("model.ini");
        Files.write(config.toPath(), "panel=86\n".getBytes());
        // The file holds panel=86 followed by a newline, and the call gives back panel=86; for a
        // missing file it gives back the default passed in.
        assertEquals("panel=86", system.getModelConfig(config.getPath(), "none"));
        assertEquals("none", system.getModelConfig(new File(folder.getRoot(), "absent.ini").getPath(), "none"));
    }

    @Test
    public void inputs() {
        system.openHDMI(2);
        assertEquals(2, system.getCurrentHDMISourceInputType());
        // Connected status is 1 only for the opened port: port 2 reports 1 and port 3 reports 0.
        // After closeHDMI, port 2 reports 0 and the current input is 0.
        assertEquals(1, system.getHDMIConnectedStatus(2));
        assertEquals(0, system.getHDMIConnectedStatus(3));
        system.closeHDMI();
        assertEquals(0, system.getHDMIConnectedStatus(2));
        assertEquals(0, system.getCurrentHDMISourceInputType());

        List<SourceType> sources = system.getSourceList();
        // The list has two entries, matching the two sources in Host.device; the first was built
        // without a package name and keeps null.
        assertEquals(2, sources.size());
        assertEquals("HDMI1", sources.get(0).getSourceName());
        assertNull(sources.get(0).getCustomerPackageName());
        assertEquals("com.ops", sources.get(1).getCustomerPackageName());

        system.setHDMIWakeUp(true);
        assertTrue(system.getHDMIWakeUp());
    }

    @Test
    public void power() {
        assertTrue(system.isInteractive());
        system.turnOff();
        assertFalse(system.isInteractive());
        assertEquals(PowerMode.STANDBY, system.getPowerMode());
        system.turnOn();
        assertTrue(system.isInteractive());
        // shutdown leaves the power mode at STANDBY, and reboot brings it back to ON.
        system.shutdown();
        assertEquals(PowerMode.STANDBY, system.getPowerMode());
        system.reboot();
        assertEquals(PowerMode.ON, system.getPowerMode());
        system.setPowerMode(PowerMode.STANDBY);
        assertFalse(system.isInteractive());
        system.setDelayPowerOn(5);

        // now is taken in seconds before the call, so a wake time since the epoch of at least now
        // plus 600 shows the alarm is 600 seconds ahead.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(system.writeSysWakeAlarm(600));
        assertEquals("600", system.readSysWakeAlarm());
        assertTrue(Long.parseLong(system.readSysWakeSinceEpoch()) >= now + 600);
        // setDeviceDelayWakeAlarm takes its delay as a string and replaces the 600 that
        // readSysWakeAlarm returned before.
        system.setDeviceDelayWakeAlarm("30");
        assertEquals("30", system.readSysWakeAlarm());

        system.setDeviceEthWakeUpStatus(true);
        assertTrue(system.getDeviceEthWakeUpStatus());
        assertTrue(system.setSystemAutoReboot(new AutoRebootInfo(true, 3, 30)));
        AutoRebootInfo reboot = system.getSystemAutoReboot();
        assertTrue(reboot.isEnabled());
        assertEquals(3, reboot.getHour());
        assertEquals(30, reboot.getMinute());
    }

    @Test
    public void soundAndDisplay() {
        system.setSystemVoice(35);
        assertEquals(35, system.getSystemVoice());
        // mute makes the volume read 0, and unMute restores the 35 set before, so the level from
        // before muting is kept.
        system.mute();
        assertEquals(0, system.getSystemVoice());
        system.unMute();
        assertEquals(35, system.getSystemVoice());

        assertEquals(DisplayOrientation.ROTATION_0, system.getCurrentDisplayOrientation());
        system.setDisplayOrientation(DisplayOrientation.ROTATION_270);
        assertEquals(DisplayOrientation.ROTATION_270, system.getCurrentDisplayOrientation());
        system.setScreenDegree(ScreenDegree.SCREEN_DEGREE_180);
        assertEquals(ScreenDegree.SCREEN_DEGREE_180, system.getScreenDegree());
    }

    @Test
    public void appsAndBoot() throws Exception {
        system.installApk("/sdcard/app.apk");
        system.unInstallApk("com.example.app");
        system.openUsbPlayer();
        assertTrue(system.setCustomCMS("com.example.cms", "Signage"));
        // An empty package name makes setCustomCMS return false.
        assertFalse(system.setCustomCMS("", "Signage"));
        system.setBootStartCustomApp(BootStartAppType.CUSTOM_CMS);

        File logo = folder.newFile("logo.png");
        // updateLogo succeeds for a file that exists, and updateBootVideo fails for a path with no
        // file behind it.
        assertTrue(system.updateLogo(logo.getPath()));
        assertFalse(system.updateBootVideo(new File(folder.getRoot(), "absent.mp4").getPath()));
        system.resetBootInfo(BootResourceType.BOOT_LOGO);
    }

    @Test
    public void screenshotsAndKeys() throws Exception {
        List<String> shots = new ArrayList<>();
        // The Stub is called within triggerScreenshot, so the list already holds one path ending
        // in .png when the call returns.
        system.triggerScreenshot(new IScreenshotCallback.Stub() {
            @Override
            public void onScreenshot(String path) {
                shots.add(path);
            }
        });
        assertEquals(1, shots.size());
        assertTrue(shots.get(0).endsWith(".png"));
        assertEquals(0, system.startScreenCap(new File(folder.getRoot(), "cap.png").getPath()));
        // startScreenCap returns 0 when the target's directory exists and -1 when the parent
        // folder absent does not.
        assertEquals(-1, system.startScreenCap(new File(folder.getRoot(), "absent/cap.png").getPath()));

        system.setSystemVoice(10);
        // One volume-up key press raises the volume by exactly 1, from 10 to 11, and the power key
        // makes the panel non-interactive.
        system.execRemoteKeyCode(KeyCodeType.KEYCODE_VOLUME_UP);
        assertEquals(11, system.getSystemVoice());
        system.execRemoteKeyCode(KeyCodeType.KEYCODE_POWER);
        assertFalse(system.isInteractive());
    }

    @Test
    public void languagesCecAndService() {
        assertEquals("en-US", system.getLanguageList().get(0).getLocale());
        system.setCecFunction(true);
        assertTrue(system.getCecFunctionStatus());
        system.setCecWakeUp(true);
        assertTrue(system.getCecWakeUpStatus());
        system.setNTPServerUrl("ntp.local");
        assertFalse(system.isFactoryShopInitStatus());
        system.factoryShopInit();
        assertTrue(system.isFactoryShopInitStatus());
        assertEquals(0, system.writeLogToUSB(true));
        system.setShowInputPinUI(true);
    }
}
