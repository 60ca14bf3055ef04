/*
 * Stand-in for the AdMob SDK's native ad, in this project's stubs/ folder: it carries no content.
 */
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
