/*
 * Stand-in for the AdMob SDK's interstitial, in this project's stubs/ folder: showing a loaded ad
 * starts the (empty) ad activity, which closes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {

    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandInLoads.request(mContext, mAdUnitId, new StandInLoads.Result() {
            @Override
            public void onLoaded() {
                mLoaded = true;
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

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mContext.startActivity(new Intent(mContext, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // onAdClosed fires here at once, before the ad activity has even started, unlike AdMob,
        // which calls it only when the user closes the shown ad.
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }
}
