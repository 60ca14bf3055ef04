/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt and nothing is fetched; the banner is a plain light purple block of its ad size's
 * height.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final StandInAd<AdListener> mAd;
    private final int mHeight;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.rgb(225, 190, 231));
        mHeight = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        mAd = new StandInAd<AdListener>(context, placementId) {
        };
    }

    /**
     * Fills the width it is given, at its ad size's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return mAd.buildLoadAdConfig();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        mAd.loadAd(config);
    }
}
