/*
 * Names the boot resources that can be replaced or restored, and writes each to a Parcel as its
 * ordinal: BOOT_LOGO as 0, BOOT_VIDEO as 1.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What updateLogo and updateBootVideo replace and resetBootInfo restores, parcelled by ordinal.
 */
public enum  BootResourceType implements Parcelable {
    BOOT_LOGO,
    BOOT_VIDEO;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<BootResourceType> CREATOR = new Parcelable.Creator<BootResourceType>() {
        @Override
        public BootResourceType createFromParcel(Parcel source) {
            // Reading values() at the parcelled int makes declaration order the wire format, and
            // an int outside 0..1 throws.
            return BootResourceType.values()[source.readInt()];
        }

        @Override
        public BootResourceType[] newArray(int size) {
            return new BootResourceType[size];
        }
    };
}
