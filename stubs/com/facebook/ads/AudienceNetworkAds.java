/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt, nothing is fetched or drawn.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
