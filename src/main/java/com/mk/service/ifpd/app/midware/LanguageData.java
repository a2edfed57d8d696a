/*
 * Carries one language's name and locale tag between processes: writeToParcel writes the two
 * strings in order, and CREATOR reads them back in that order into a new instance.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One language the panel offers: its display name and its locale tag, such as "English" and
 * "en-US".
 */
public class LanguageData implements Parcelable{
    String  name;
    String  locale;

    public LanguageData(String name, String locale){
        this.name = name;
        this.locale = locale;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString( name );
        dest.writeString( locale );
    }

    public static final Parcelable.Creator<LanguageData> CREATOR = new Parcelable.Creator<LanguageData>() {
        @Override
        public LanguageData createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString fills name and the
            // second fills locale, matching the write order; swapping the writes would swap the
            // fields.
            return new LanguageData(source.readString(), source.readString());
        }

        @Override
        public LanguageData[] newArray(int size) {
            return new LanguageData[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }
}
