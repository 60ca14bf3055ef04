/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt and nothing is fetched; a rendered ad is a plain light green block.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView {

    private NativeAdView() {
    }

    /**
     * A block standing for the rendered ad, at the size the app gives it.
     */
    public static View render(Context context, NativeAd nativeAd) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(200, 230, 201));
        return view;
    }
}
