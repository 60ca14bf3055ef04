/*
 * Stand-in for the AdMob SDK's native ad view, in this project's stubs/ folder: a plain light
 * yellow block at the size the app gives it.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 249, 196));
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
