/*
 * Holds one input source as an id, a display name and an optional package name, and carries all
 * three across a Parcel in a fixed order. Setters let the fields change after construction.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

public class SourceType implements Parcelable{
    int     sourceId    = 0;
    String  sourceName;
    String  customerPackageName;

    /**
     * Leaves customerPackageName null; Parcel.writeString accepts null, so such a source still
     * round-trips.
     */
    public SourceType(int id, String name){
        sourceId = id;
        sourceName = name;
    }

    public SourceType(int id, String name, String packageName){
        this(id, name);
        customerPackageName = packageName;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here (int, then name, then package) must match the reads in
     * createFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( sourceId );
        dest.writeString( sourceName);
        dest.writeString( customerPackageName );
    }

    public static final Parcelable.Creator<SourceType> CREATOR = new Parcelable.Creator<SourceType>() {
        @Override
        public SourceType createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the two readString calls take the name
            // and then the package, as written.
            return new SourceType(source.readInt(),
                    source.readString(),
                    source.readString());
        }

        @Override
        public SourceType[] newArray(int size) {
            return new SourceType[size];
        }
    };

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCustomerPackageName() {
        return customerPackageName;
    }

    public void setCustomerPackageName(String customerPackageName) {
        this.customerPackageName = customerPackageName;
    }
}
