/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt, nothing is fetched or drawn.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty banner view.
 */
public class AdView extends FrameLayout implements Ad {

    private final StandInAd<AdListener> mAd;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mAd = new StandInAd<AdListener>(context, placementId) {
        };
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return mAd.buildLoadAdConfig();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        mAd.loadAd(config);
    }
}
