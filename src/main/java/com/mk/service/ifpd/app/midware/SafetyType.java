/*
 * Names lock operations, each with an int code from 1 to 31 held in value and exposed by getValue.
 * Most features have a SET code followed by a GET code one higher. The Parcel form carries the
 * ordinal, not the code, so the receiving side recovers the code from the rebuilt constant.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

public enum  SafetyType implements Parcelable{
    MK_SAFETY_IOC_SET_SAFETY_LOCK_TYPE                        (1),
    MK_SAFETY_IOC_GET_SAFETY_LOCK_TYPE                        (2),        //SAFETY类型

    MK_SAFETY_IOC_SET_BOOT_BUTTON_LOCK_TYPE                     (3),
    MK_SAFETY_IOC_GET_BOOT_BUTTON_LOCK_TYPE                     (4),        //BOOT_BUTTON_LOCK类型


    MK_SAFETY_IOC_SET_KEY_PANEL_LOCK_TYPE                        (5),
    MK_SAFETY_IOC_GET_KEY_PANEL_LOCK_TYPE                        (6),        //KEY_PANEL_LOCK类型

    MK_SAFETY_IOC_SET_FASTCAST_LOCK_TYPE                        (7),
    MK_SAFETY_IOC_GET_FASTCAST_LOCK_TYPE                        (8),        //FASTCAST_LOCK类型

    MK_SAFETY_IOC_SET_HDMI_LOCK_TYPE                            (9),
    MK_SAFETY_IOC_GET_HDMI_LOCK_TYPE                            (10),       //HDMI_LOCK类型

    MK_SAFETY_IOC_SET_FIREWALL_LOCK_TYPE                        (11),
    MK_SAFETY_IOC_GET_FIREWALL_LOCK_TYPE                        (12),       //FIREWALL_LOCK类型

    MK_SAFETY_IOC_SET_WIRE_NET_LOCK_TYPE                        (13),
    MK_SAFETY_IOC_GET_WIRE_NET_LOCK_TYPE                        (14),       //WIRE_NET_LOCK类型

    MK_SAFETY_IOC_SET_USB_LOCK_TYPE                             (15),
    MK_SAFETY_IOC_GET_USB_LOCK_TYPE                             (16),       // USB_LOCK类型

    /**
     * KEY_DIRECTION_UNLOCK has only a SET code; the next pair starts at 18.
     */
    MK_SAFETY_IOC_SET_KEY_DIRECTION_UNLOCK_TYPE                 (17),       // KEY_DIRECTION_UNLOCK

    MK_SAFETY_IOC_SET_USB_AUTO_PLAY_LOCK_TYPE                   (18),
    MK_SAFETY_IOC_GET_USB_AUTO_PLAY_LOCK_TYPE                   (19),   //USB_AUTO_PLAY_LOCK类型

    MK_SAFETY_IOC_SET_WIFI_LOCK_TYPE                            (20),
    MK_SAFETY_IOC_GET_WIFI_LOCK_TYPE                            (21),   //WIFI_LOCK类型

    MK_SAFETY_IOC_SET_PERBUILD_APK_ONLY_LOCK_TYPE               (22),
    MK_SAFETY_IOC_GET_PERBUILD_APK_ONLY_LOCK_TYPE               (23),   // PERBUILD_APK

    MK_SAFETY_IOC_SET_APK_INSTALL_LOCK_TYPE                     (24),   //APK_INSTALL
    MK_SAFETY_IOC_GET_APK_INSTALL_LOCK_TYPE                     (25),   //APK_INSTALL

    MK_SAFETY_IOC_SET_SCREEN_MONITOR_LOCK_TYPE                  (26),
    MK_SAFETY_IOC_GET_SCREEN_MONITOR_LOCK_TYPE                  (27),   // SCREEN_MONITOR

    MK_SAFETY_IOC_SET_IR_POWER_OFF_LOCK_TYPE                  (28),
    MK_SAFETY_IOC_GET_IR_POWER_OFF_LOCK_TYPE                  (29),   // IR_POWER_OFF

    MK_SAFETY_IOC_SET_SCREEN_MIRROR_LOCK_TYPE                  (30),
    MK_SAFETY_IOC_GET_SCREEN_MIRROR_LOCK_TYPE                  (31);   //SCREEN_MIRROR

    /**
     * Each constant's code happens to be its ordinal plus one; for example,
     * MK_SAFETY_IOC_SET_SAFETY_LOCK_TYPE is ordinal 0 and code 1. Nothing enforces that link.
     */
    SafetyType(int v) {
        this.value = v;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Package-private and not final, so code in this package can change it; the constructor
     * replaces the 0 initializer for every constant.
     */
    int value = 0;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal rather than value, so for MK_SAFETY_IOC_GET_HDMI_LOCK_TYPE the Parcel
        // holds 9 while getValue returns 10.
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<SafetyType> CREATOR = new Parcelable.Creator<SafetyType>() {
        @Override
        public SafetyType createFromParcel(Parcel source) {
            // Indexes values() with the read ordinal, so both ends need the same constant order;
            // an int outside 0 to 30 throws ArrayIndexOutOfBoundsException.
            return SafetyType.values()[source.readInt()];
        }

        @Override
        public SafetyType[] newArray(int size) {
            return new SafetyType[size];
        }
    };
}
