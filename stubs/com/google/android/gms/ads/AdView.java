/*
 * Stand-in for the AdMob SDK's banner view, in this project's stubs/ folder: a plain light blue
 * block of its ad size's height that reports its load to the listener set at the time the answer
 * arrives.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String mAdUnitId;
    private AdListener mAdListener;
    private int mHeight;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(187, 222, 251));
    }

    public void setAdSize(AdSize adSize) {
        mHeight = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
    }

    /**
     * Fills the width it is given, at its ad size's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandInLoads.request(getContext(), mAdUnitId, new StandInLoads.Result() {
            @Override
            public void onLoaded() {
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }
}
