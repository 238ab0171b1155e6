/*
 * A Parcelable holding only a file path, so photo lists can be passed between activities in an
 * Intent; writeToParcel and CREATOR write and read that one string in the same order.
 */
package com.prirovik.musicvideo.photo.pickphoto.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture file on the device.
 */
public class Photo implements Parcelable {

    /**
     * Rebuilds a Photo from the single string that writeToParcel wrote, and also makes typed
     * arrays for the platform.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source.readString());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
