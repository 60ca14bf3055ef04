/*
 * Stand-in for the AdMob SDK, in this project's stubs/ folder.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
