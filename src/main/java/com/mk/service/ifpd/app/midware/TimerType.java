/*
 * Selects the ON or OFF timer list, crossing a Parcel as ordinal 0 or 1.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

public enum  TimerType implements Parcelable {
    ON,
    OFF;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<TimerType> CREATOR = new Parcelable.Creator<TimerType>() {
        @Override
        public TimerType createFromParcel(Parcel source) {
            // Decodes by index into values(), so reordering ON and OFF would swap them for a peer
            // built with the other order.
            return TimerType.values()[source.readInt()];
        }

        @Override
        public TimerType[] newArray(int size) {
            return new TimerType[size];
        }
    };
}
