/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
