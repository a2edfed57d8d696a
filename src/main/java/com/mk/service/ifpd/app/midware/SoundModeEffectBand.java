/*
 * Five equalizer bands, each carrying an index 0 to 4 in value that equals its ordinal, cross a
 * Parcel as that ordinal.
 */
package com.mk.service.ifpd.app.midware;

import android.os.Parcel;
import android.os.Parcelable;

public enum SoundModeEffectBand implements Parcelable{
    SOUND_MODE_EFFECT_BAND1(0),
    SOUND_MODE_EFFECT_BAND2(1),
    SOUND_MODE_EFFECT_BAND3(2),
    SOUND_MODE_EFFECT_BAND4(3),
    SOUND_MODE_EFFECT_BAND5(4);

    SoundModeEffectBand(int v) {
        this.value = v;
    }

    /**
     * Returns the band index; for example, SOUND_MODE_EFFECT_BAND3 gives 2.
     */
    public int getValue() {
        return this.value;
    }

    int value = 0;


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt( ordinal() );
    }

    public static final Parcelable.Creator<SoundModeEffectBand> CREATOR = new Parcelable.Creator<SoundModeEffectBand>() {
        @Override
        public SoundModeEffectBand createFromParcel(Parcel source) {
            // Rebuilds the band from its ordinal; ints outside 0 to 4 throw
            // ArrayIndexOutOfBoundsException.
            return SoundModeEffectBand.values()[source.readInt()];
        }

        @Override
        public SoundModeEffectBand[] newArray(int size) {
            return new SoundModeEffectBand[size];
        }
    };
}
