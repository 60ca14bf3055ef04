/*
 * Stand-in for the AdMob SDK's native ad loader, in this project's stubs/ folder: a loaded
 * request hands an empty native ad to the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    /**
     * The request is ignored here, unlike in AdMob, where it carries the request's targeting. The
     * answer depends only on what StandInLoads gives for this context and ad unit id.
     */
    public void loadAd(AdRequest request) {
        StandInLoads.request(mBuilder.mContext, mBuilder.mAdUnitId, new StandInLoads.Result() {
            @Override
            public void onLoaded() {
                if (mBuilder.mNativeAdListener != null) {
                    mBuilder.mNativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
                }
                if (mBuilder.mAdListener != null) {
                    mBuilder.mAdListener.onAdLoaded();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (mBuilder.mAdListener != null) {
                    mBuilder.mAdListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    public static class Builder {
        private final Context mContext;
        private final String mAdUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mNativeAdListener;
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
            mContext = context;
            mAdUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            mNativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
