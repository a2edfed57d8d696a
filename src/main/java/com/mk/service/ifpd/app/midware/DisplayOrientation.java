/*
 * Names the four display rotations and sends each across a Parcel as its ordinal, which
 * createFromParcel turns back into the same constant.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The display's rotation, parcelled by ordinal: ROTATION_0 is 0 up to ROTATION_270 at 3.
 */
public enum  DisplayOrientation implements Parcelable {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<DisplayOrientation> CREATOR = new Parcelable.Creator<DisplayOrientation>() {
        @Override
        public DisplayOrientation createFromParcel(Parcel source) {
            // Reordering or inserting constants changes what every parcelled int means, and an int
            // below 0 or above 3 throws ArrayIndexOutOfBoundsException.
            return DisplayOrientation.values()[source.readInt()];
        }

        @Override
        public DisplayOrientation[] newArray(int size) {
            return new DisplayOrientation[size];
        }
    };
}
