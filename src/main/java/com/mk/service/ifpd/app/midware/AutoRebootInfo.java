package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The daily reboot: whether it is on, and the hour and minute it happens at.
 */
public class AutoRebootInfo implements Parcelable{
    boolean enabled;
    int     hour;
    int     minute;

    public AutoRebootInfo(boolean enabled, int hour, int minute){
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

    public static final Parcelable.Creator<AutoRebootInfo> CREATOR = new Parcelable.Creator<AutoRebootInfo>() {
        @Override
        public AutoRebootInfo createFromParcel(Parcel source) {
            return new AutoRebootInfo(source.readInt() != 0, source.readInt(), source.readInt());
        }

        @Override
        public AutoRebootInfo[] newArray(int size) {
            return new AutoRebootInfo[size];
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
