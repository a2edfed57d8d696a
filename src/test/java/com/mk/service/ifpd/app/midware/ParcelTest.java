/*
 * Checks that the shared parcelable types survive a round trip through a Parcel. The across helper
 * writes a value, rewinds the parcel and rebuilds the value through the type's static CREATOR. The
 * test then expects each enum constant to come back as the identical instance, and each data class
 * to keep its fields, including a null customer package name.
 */
package com.mk.service.ifpd.app.midware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T across(T value) throws Exception {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data, so without rewinding to 0 the
            // reads would find nothing.
            parcel.setDataPosition(0);
            // getDeclaringClass gives the enum type itself, which declares CREATOR, even for a
            // constant that has its own body.
            Class<?> type = value instanceof Enum ? ((Enum<?>) value).getDeclaringClass() : value.getClass();
            return ((Parcelable.Creator<T>) type.getField("CREATOR").get(null)).createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel to the pool even when a read throws.
            parcel.recycle();
        }
    }

    @Test
    public void sharedTypesComeBackEqual() throws Exception {
        Class<?>[] enums = {KeyCodeType.class, PowerMode.class, SafetyType.class, ScreenDegree.class,
                SoundModeEffectBand.class, TimerControlType.class, TimerType.class, DisplayOrientation.class,
                ColorRange.class, BootResourceType.class, BootStartAppType.class};
        for (Class<?> type : enums) {
            for (Object constant : type.getEnumConstants()) {
                assertSame(constant, across((Parcelable) constant));
            }
        }

        SourceType source = across(new SourceType(3, "HDMI2"));
        assertEquals(3, source.getSourceId());
        assertEquals("HDMI2", source.getSourceName());
        assertNull(source.getCustomerPackageName());
        assertEquals("com.ops", across(new SourceType(5, "OPS", "com.ops")).getCustomerPackageName());

        LanguageData language = across(new LanguageData("English", "en-US"));
        assertEquals("English", language.getName());
        assertEquals("en-US", language.getLocale());

        AutoRebootInfo reboot = across(new AutoRebootInfo(true, 3, 30));
        assertEquals(true, reboot.isEnabled());
        assertEquals(3, reboot.getHour());
        assertEquals(30, reboot.getMinute());

        TimerData timer = across(new TimerData(false, 22, 15));
        assertEquals(false, timer.isEnabled());
        assertEquals(22, timer.getHour());
        assertEquals(15, timer.getMinute());
    }
}
