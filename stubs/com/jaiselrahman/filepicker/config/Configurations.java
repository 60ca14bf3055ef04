// Small replacement for the jaiselrahman FilePicker library (this project's stubs/ folder).
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Configurations implements Parcelable {
    private final boolean mShowImages;
    private final boolean mShowVideos;
    private final boolean mShowAudios;
    private final boolean mSingleChoiceMode;
    private final boolean mSingleClickSelection;
    private final boolean mSkipZeroSizeFiles;

    private Configurations(Builder b) {
        mShowImages = b.mShowImages;
        mShowVideos = b.mShowVideos;
        mShowAudios = b.mShowAudios;
        mSingleChoiceMode = b.mSingleChoiceMode;
        mSingleClickSelection = b.mSingleClickSelection;
        mSkipZeroSizeFiles = b.mSkipZeroSizeFiles;
    }

    protected Configurations(Parcel in) {
        mShowImages = in.readInt() != 0;
        mShowVideos = in.readInt() != 0;
        mShowAudios = in.readInt() != 0;
        mSingleChoiceMode = in.readInt() != 0;
        mSingleClickSelection = in.readInt() != 0;
        mSkipZeroSizeFiles = in.readInt() != 0;
    }

    public boolean isShowImages() {
        return mShowImages;
    }

    public boolean isShowVideos() {
        return mShowVideos;
    }

    public boolean isShowAudios() {
        return mShowAudios;
    }

    public boolean isSingleChoiceMode() {
        return mSingleChoiceMode;
    }

    public boolean isSingleClickSelection() {
        return mSingleClickSelection;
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
        dest.writeInt(mShowVideos ? 1 : 0);
        dest.writeInt(mShowAudios ? 1 : 0);
        dest.writeInt(mSingleChoiceMode ? 1 : 0);
        dest.writeInt(mSingleClickSelection ? 1 : 0);
        dest.writeInt(mSkipZeroSizeFiles ? 1 : 0);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private boolean mShowImages = true;
        private boolean mShowVideos = true;
        private boolean mShowAudios;
        private boolean mSingleChoiceMode;
        private boolean mSingleClickSelection;
        private boolean mSkipZeroSizeFiles;

        public Builder setShowImages(boolean show) {
            mShowImages = show;
            return this;
        }

        public Builder setShowVideos(boolean show) {
            mShowVideos = show;
            return this;
        }

        public Builder setShowAudios(boolean show) {
            mShowAudios = show;
            return this;
        }

        public Builder setSingleChoiceMode(boolean single) {
            mSingleChoiceMode = single;
            return this;
        }

        public Builder setSingleClickSelection(boolean single) {
            mSingleClickSelection = single;
            return this;
        }

        public Builder setSkipZeroSizeFiles(boolean skip) {
            mSkipZeroSizeFiles = skip;
            return this;
        }

        public Configurations build() {
            return new Configurations(this);
        }
    }
}
