/*
 * Lists the remote-style keys a caller can name, and lets each constant cross a Binder boundary as
 * a Parcel int holding its ordinal.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

public enum  KeyCodeType implements Parcelable {
    KEYCODE_DPAD_UP,
    KEYCODE_DPAD_DOWN,
    KEYCODE_DPAD_RIGHT,
    KEYCODE_DPAD_LEFT,
    KEYCODE_BACK,
    KEYCODE_DPAD_CENTER,
    KEYCODE_TV_INPUT,
    KEYCODE_VOLUME_UP,
    KEYCODE_VOLUME_DOWN,
    KEYCODE_VOLUME_MUTE,
    KEYCODE_SETTINGS,
    KEYCODE_POWER;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<KeyCodeType> CREATOR = new Parcelable.Creator<KeyCodeType>() {
        @Override
        public KeyCodeType createFromParcel(Parcel source) {
            // Decodes by ordinal, so both ends need the same constant order; an int outside 0 to
            // 11 throws ArrayIndexOutOfBoundsException.
            return KeyCodeType.values()[source.readInt()];
        }

        @Override
        public KeyCodeType[] newArray(int size) {
            return new KeyCodeType[size];
        }
    };
}
