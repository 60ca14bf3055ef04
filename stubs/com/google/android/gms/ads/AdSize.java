/*
 * Stand-in for the AdMob SDK, in this project's stubs/ folder.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int mHeight;

    private AdSize(int height) {
        mHeight = height;
    }

    /**
     * The banner's height in dp.
     */
    public int getHeight() {
        return mHeight;
    }
}
