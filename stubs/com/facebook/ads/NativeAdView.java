/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt, nothing is fetched or drawn.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView {

    private NativeAdView() {
    }

    /**
     * An empty view standing for the rendered ad.
     */
    public static View render(Context context, NativeAd nativeAd) {
        FrameLayout view = new FrameLayout(context);
        view.setTag(nativeAd);
        return view;
    }
}
