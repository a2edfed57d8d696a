/*
 * Two screen rotations, 0 and 180 degrees, cross a Parcel as their ordinal.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

public enum  ScreenDegree implements Parcelable {
    SCREEN_DEGREE_0,
    SCREEN_DEGREE_180;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<ScreenDegree> CREATOR = new Parcelable.Creator<ScreenDegree>() {
        @Override
        public ScreenDegree createFromParcel(Parcel source) {
            // SCREEN_DEGREE_180 travels as 1, not 180; reading anything but 0 or 1 throws
            // ArrayIndexOutOfBoundsException.
            return ScreenDegree.values()[source.readInt()];
        }

        @Override
        public ScreenDegree[] newArray(int size) {
            return new ScreenDegree[size];
        }
    };
}
