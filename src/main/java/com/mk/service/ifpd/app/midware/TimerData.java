package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of an ON or OFF timer list: whether it is on, and the hour and minute it fires at.
 */
public class TimerData implements Parcelable{
    boolean enabled;
    int     hour;
    int     minute;

    public TimerData(boolean enabled, int hour, int minute){
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The write order (enabled, hour, minute) must match the read order in createFromParcel.
        dest.writeInt( enabled ? 1 : 0 );
        dest.writeInt( hour );
        dest.writeInt( minute );
    }

    public static final Parcelable.Creator<TimerData> CREATOR = new Parcelable.Creator<TimerData>() {
        @Override
        public TimerData createFromParcel(Parcel source) {
            return new TimerData(source.readInt() != 0, source.readInt(), source.readInt());
        }

        @Override
        public TimerData[] newArray(int size) {
            return new TimerData[size];
        }
    };

    public boolean isEnabled() {
        return enabled;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
