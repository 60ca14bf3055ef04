/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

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
