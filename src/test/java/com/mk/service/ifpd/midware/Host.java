package com.mk.service.ifpd.midware;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.mk.service.ifpd.app.midware.LanguageData;
import com.mk.service.ifpd.app.midware.SourceType;
import com.mk.service.ifpd.midware.manager.connection.ServiceConnection;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The host's part in the tests: a device for the stand-in, and the bind intent routed to a binder. */
public final class Host {

    public static final String MAC = "00:11:22:33:44:55";

    public static Map<String, Object> device() {
        Map<String, Object> device = new HashMap<>();
        device.put("MacAddress", MAC);
        device.put("DeviceId", "DEV-1");
        device.put("SN", "SN-1");
        device.put("ProjectId", "P-1");
        device.put("ClientType", "school");
        device.put("AppId", "app-1");
        device.put("BTAddress", "66:77:88:99:AA:BB");
        device.put("WifiMacAddress", "CC:DD:EE:FF:00:11");
        device.put("DeviceSerial", "SERIAL-1");
        device.put("SoftwareVersion", "V1.0.2");
        device.put("ModeConfig", "mode-a");
        device.put("UHDDisplay", true);
        device.put("RJ45Status", 1);
        device.put("SourceList", Arrays.asList(new SourceType(1, "HDMI1"), new SourceType(5, "OPS", "com.ops")));
        device.put("LanguageList", Arrays.asList(new LanguageData("English", "en-US")));
        device.put("StorageVolumePath", Arrays.asList("/storage/usb0"));
        return device;
    }

    /** Routes the managers' bind intent to the binder, as the system does for the installed service. */
    public static <T extends IBinder> T route(T binder) {
        Intent intent = new Intent("com.mk.service.ifpd.midwareservice").setPackage("com.mk.service.ifpd.midware");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.mk.service.ifpd.midware", "MidwareService"), binder);
        return binder;
    }

    /** Binds the manager as an app does and lets the connection arrive. */
    public static <T extends ServiceConnection> T bind(T manager) {
        manager.bindService();
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }
}
