/*
 * Stand-in for the AdMob SDK, in this project's stubs/ folder: there is no SDK to start, so
 * initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
