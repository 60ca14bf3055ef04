// Small replacement for the jaiselrahman FilePicker library (this project's stubs/ folder).
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This picker lists images only and returns one tapped file, so only the image and zero-size
 * settings change what it does; the others are accepted as the app passes them.
 */
public class Configurations implements Parcelable {
    private final boolean mShowImages;
    private final boolean mSkipZeroSizeFiles;

    private Configurations(boolean showImages, boolean skipZeroSizeFiles) {
        mShowImages = showImages;
        mSkipZeroSizeFiles = skipZeroSizeFiles;
    }

    public boolean isShowImages() {
        return mShowImages;
    }

    public boolean isSkipZeroSizeFiles() {
        return mSkipZeroSizeFiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mShowImages ? 1 : 0);
        dest.writeInt(mSkipZeroSizeFiles ? 1 : 0);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private boolean mShowImages = true;
        private boolean mSkipZeroSizeFiles;

        public Builder setShowImages(boolean show) {
            mShowImages = show;
            return this;
        }

        public Builder setShowVideos(boolean show) {
            return this;
        }

        public Builder setShowAudios(boolean show) {
            return this;
        }

        public Builder setSingleChoiceMode(boolean single) {
            return this;
        }

        public Builder setSingleClickSelection(boolean single) {
            return this;
        }

        public Builder setSkipZeroSizeFiles(boolean skip) {
            mSkipZeroSizeFiles = skip;
            return this;
        }

        public Configurations build() {
            return new Configurations(mShowImages, mSkipZeroSizeFiles);
        }
    }
}
