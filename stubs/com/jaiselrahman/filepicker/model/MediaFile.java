// Small replacement for the jaiselrahman FilePicker library (this project's stubs/ folder).
package com.jaiselrahman.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaFile implements Parcelable {
    private final String mPath;
    private final String mName;
    private final long mSize;

    public MediaFile(String path, String name, long size) {
        mPath = path;
        mName = name;
        mSize = size;
    }

    protected MediaFile(Parcel in) {
        mPath = in.readString();
        mName = in.readString();
        mSize = in.readLong();
    }

    public String getPath() {
        return mPath;
    }

    public String getName() {
        return mName;
    }

    public long getSize() {
        return mSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mName);
        dest.writeLong(mSize);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
