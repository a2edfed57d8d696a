/*
 * Two power states, ON and STANDBY, cross a Parcel as their ordinal: writeToParcel stores 0 or 1
 * and the CREATOR indexes values() with it.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

public enum  PowerMode implements Parcelable {
    ON,
    STANDBY;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<PowerMode> CREATOR = new Parcelable.Creator<PowerMode>() {
        @Override
        public PowerMode createFromParcel(Parcel source) {
            // Any other int throws ArrayIndexOutOfBoundsException.
            return PowerMode.values()[source.readInt()];
        }

        @Override
        public PowerMode[] newArray(int size) {
            return new PowerMode[size];
        }
    };

}
