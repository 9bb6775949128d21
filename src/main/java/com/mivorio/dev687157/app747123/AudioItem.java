/*
 * A Parcelable with no fields: writeToParcel writes nothing and CREATOR always returns a new empty
 * AudioItem, so only the type survives a parcel round trip.
 */
package com.mivorio.dev687157.app747123;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item an audio service broadcast hands on.
 */
public class AudioItem implements Parcelable {
    @Override
    public int describeContents() {
        // Zero, since nothing like a file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
    }

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        public AudioItem createFromParcel(final Parcel in) {
            return new AudioItem();
        }

        public AudioItem[] newArray(final int size) {
            return new AudioItem[size];
        }
    };
}
