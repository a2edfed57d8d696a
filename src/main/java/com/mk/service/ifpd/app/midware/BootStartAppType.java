package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app that the panel opens at boot, parcelled by ordinal. CUSTOM_CMS is the one that
 * setCustomCMS names.
 */
public enum  BootStartAppType implements Parcelable {
    DEFAULT_HOME,
    CUSTOM_CMS;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<BootStartAppType> CREATOR = new Parcelable.Creator<BootStartAppType>() {
        @Override
        public BootStartAppType createFromParcel(Parcel source) {
            return BootStartAppType.values()[source.readInt()];
        }

        @Override
        public BootStartAppType[] newArray(int size) {
            return new BootStartAppType[size];
        }
    };
}
