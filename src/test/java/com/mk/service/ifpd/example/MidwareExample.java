/*
 * Walks an app through the whole middleware flow. A device map feeds MidwareServiceStandIn, and
 * Robolectric routes the managers' bind intent to it. Each of the eight managers then gets a
 * connection listener and binds, and the main looper is idled so the connections arrive before any
 * call. After that the example uses the system, settings, safety, timer, command, player, image
 * and media calls in turn and prints what each reports.
 */
package com.mk.service.ifpd.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.mk.service.ifpd.app.midware.IVideoStateListener;
import com.mk.service.ifpd.app.midware.LanguageData;
import com.mk.service.ifpd.app.midware.SafetyType;
import com.mk.service.ifpd.app.midware.SourceType;
import com.mk.service.ifpd.app.midware.TimerData;
import com.mk.service.ifpd.app.midware.TimerType;
import com.mk.service.ifpd.midware.MidwareServiceStandIn;
import com.mk.service.ifpd.midware.manager.app.imp.AppCommand;
import com.mk.service.ifpd.midware.manager.app.imp.AppImagePlayer;
import com.mk.service.ifpd.midware.manager.app.imp.AppMediaPlayer;
import com.mk.service.ifpd.midware.manager.app.imp.AppPlayer;
import com.mk.service.ifpd.midware.manager.app.imp.AppSafety;
import com.mk.service.ifpd.midware.manager.app.imp.AppSettings;
import com.mk.service.ifpd.midware.manager.app.imp.AppSystem;
import com.mk.service.ifpd.midware.manager.app.imp.AppTimer;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The library's example: an app drives a panel through the eight managers. Run it with
 * mvn -q test -Dtest=MidwareExample -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
public class MidwareExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();

        // The host's part: the panel's middleware service (here its stand-in) is installed and
        // answers the managers' bind intent.
        Map<String, Object> device = new HashMap<>();
        // Each key names a device fact that the matching getter returns, for example MacAddress
        // for getMacAddress and SN for getSN, as AppSystemTest checks with Host.device.
        device.put("MacAddress", "A0:B1:C2:D3:E4:F5");
        device.put("DeviceId", "IFPD-0042");
        device.put("SN", "86IFP2024001");
        device.put("SoftwareVersion", "V2.3.1");
        // The third source uses the three-argument constructor, which also carries a customer
        // package name; the other two leave that name null.
        device.put("SourceList", Arrays.asList(new SourceType(1, "HDMI 1"), new SourceType(2, "HDMI 2"),
                new SourceType(9, "OPS", "com.example.ops")));
        device.put("LanguageList", Arrays.asList(new LanguageData("English", "en-US"), new LanguageData("Deutsch", "de-DE")));
        device.put("StorageVolumePath", Collections.singletonList("/storage/usb0"));
        device.put("RJ45Status", 1);
        MidwareServiceStandIn service = new MidwareServiceStandIn(device);
        // Host.route registers the same action, package and component, which is the intent the
        // managers bind with.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.mk.service.ifpd.midwareservice").setPackage("com.mk.service.ifpd.midware"),
                new ComponentName("com.mk.service.ifpd.midware", "MidwareService"), service);

        // The app's part.
        AppSystem system = AppSystem.getInstance(app);
        AppSettings settings = AppSettings.getInstance(app);
        AppSafety safety = AppSafety.getInstance(app);
        AppTimer timer = AppTimer.getInstance(app);
        AppCommand command = AppCommand.getInstance(app);
        AppPlayer player = AppPlayer.getInstance(app);
        AppImagePlayer images = AppImagePlayer.getInstance(app);
        AppMediaPlayer media = AppMediaPlayer.getInstance(app);
        // ServiceConnection is the common type of all eight managers, so a single loop can
        // register a listener on each and bind it.
        for (ServiceConnection manager : new ServiceConnection[]{system, settings, safety, timer, command, player, images, media}) {
            manager.registerServiceConnectionListener(connected -> System.out.println(manager.getClass().getSimpleName() + " connected: " + connected));
            manager.bindService();
        }
        // The connections are delivered on the main looper, so idling it here lets every manager
        // connect before the calls below run.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("MAC " + system.getMacAddress() + ", device " + system.getDeviceId() + ", SN " + system.getSN()
                + ", software " + system.getSoftwareVersion());
        for (SourceType source : system.getSourceList()) {
            System.out.println("source " + source.getSourceId() + " " + source.getSourceName());
        }
        // openHDMI(2) makes 2 the current input type printed below, and turnOff leaves the power
        // mode at STANDBY, as AppSystemTest's power test expects.
        system.openHDMI(2);
        system.setSystemVoice(30);
        system.turnOff();
        System.out.println("input " + system.getCurrentHDMISourceInputType() + ", volume " + system.getSystemVoice()
                + ", power " + system.getPowerMode() + ", languages " + system.getLanguageList().size());

        settings.setBrightness(75);
        settings.setPictureMode(2);
        System.out.println("brightness " + settings.getBrightness() + ", picture mode " + settings.getPictureMode());

        // verifySafetyPinCode checks against the PIN set here, so the printout shows true; the
        // lock is written with the SET type and read back with the matching GET type.
        safety.setSafetyPinCode("2468");
        safety.setSafetyLockStatus(SafetyType.MK_SAFETY_IOC_SET_USB_LOCK_TYPE, true);
        System.out.println("PIN 2468 verified " + safety.verifySafetyPinCode("2468") + ", USB locked "
                + safety.getSafetyLockStatus(SafetyType.MK_SAFETY_IOC_GET_USB_LOCK_TYPE));

        // The ON list holds a single entry, so get(0) returns it and the line prints 7:30.
        timer.setTimerData(TimerType.ON, Collections.singletonList(new TimerData(true, 7, 30)));
        TimerData on = timer.getTimerData(TimerType.ON).get(0);
        System.out.println("ON timer " + on.getHour() + ":" + on.getMinute());

        command.startTcpServer(7001);
        System.out.println("TCP port " + command.getTcpPort() + ", RJ45 " + command.getRJ45Status());

        System.out.println("storage " + player.getStorageVolumePath() + ", MAC in Base64 " + player.getMacBase64());

        // String concatenation evaluates show before showImage, so the first number is for an
        // image player that has no data source yet.
        System.out.println("image before a source " + images.show() + ", after " + images.showImage("/storage/usb0/welcome.jpg"));

        // As a Stub, the listener is a binder the service can call back on; onPrepared and onError
        // print what the player reports.
        media.setIVideoStateListener(new IVideoStateListener.Stub() {
            @Override
            public void onPrepared() {
                System.out.println("video prepared");
            }

            @Override
            public void onError(int what, int extra) {
                System.out.println("video error " + what);
            }
        });
        // The data source is set before prepareAsync; ManagersTest expects a prepareAsync made
        // without one to report onError.
        media.setDataSource(Uri.parse("file:///storage/usb0/intro.mp4"), Collections.emptyMap());
        media.prepareAsync();
        media.start();
        // seekTo moves the position that getCurrentPosition then reports, 1500 ms here.
        media.seekTo(1500, true);
        System.out.println("playing " + media.isPlaying() + " at " + media.getCurrentPosition() + " ms");
    }
}
