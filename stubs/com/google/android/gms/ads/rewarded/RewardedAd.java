/*
 * Stand-in for the AdMob SDK's rewarded ad, in this project's stubs/ folder: a shown ad earns
 * its reward and closes on the main looper; nothing is played or drawn.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInLoads;

public class RewardedAd {

    private final Context mContext;
    private final String mAdUnitId;
    private boolean mLoaded;

    public RewardedAd(Context context, String adUnitId) {
        mContext = context;
        mAdUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        StandInLoads.request(mContext, mAdUnitId, new StandInLoads.Result() {
            @Override
            public void onLoaded() {
                mLoaded = true;
                callback.onRewardedAdLoaded();
            }

            @Override
            public void onFailed(int errorCode) {
                callback.onRewardedAdFailedToLoad(errorCode);
            }
        });
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        mLoaded = false;
        StandInLoads.post(new Runnable() {
            @Override
            public void run() {
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
