/*
 * Two timer actions, POWER_OFF and SLEEP, cross a Parcel as their ordinal 0 or 1.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

public enum  TimerControlType implements Parcelable {
    POWER_OFF,
    SLEEP;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<TimerControlType> CREATOR = new Parcelable.Creator<TimerControlType>() {
        @Override
        public TimerControlType createFromParcel(Parcel source) {
            // Relies on the same constant order at both ends; any other int throws
            // ArrayIndexOutOfBoundsException.
            return TimerControlType.values()[source.readInt()];
        }

        @Override
        public TimerControlType[] newArray(int size) {
            return new TimerControlType[size];
        }
    };
}
