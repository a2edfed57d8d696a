package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The HDMI colour range, parcelled by ordinal. The ordinal is also the int that getHdmiColorRange
 * reports.
 */
public enum  ColorRange implements Parcelable {
    COLOR_RANGE_AUTO,
    COLOR_RANGE_LIMITED,
    COLOR_RANGE_FULL;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<ColorRange> CREATOR = new Parcelable.Creator<ColorRange>() {
        @Override
        public ColorRange createFromParcel(Parcel source) {
            return ColorRange.values()[source.readInt()];
        }

        @Override
        public ColorRange[] newArray(int size) {
            return new ColorRange[size];
        }
    };
}
