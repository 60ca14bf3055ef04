/*
 * Holds one rewarded ad for the whole process. The Builder creates the instance and stores it for
 * getInstance(), initAndLoadAdmobRewardAds() starts a load, and show() displays the loaded ad.
 * Load results and the reward and close events of a shown ad go to the listener field, which
 * screens can swap at any time. getInstance() returns null until build() has run.
 */
package com.prilevio.carphotoframes_photoeditor.controller.ad;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * One rewarded ad at a time, built once by its Builder and then served by getInstance(). Every
 * callback goes to the listener that was set last, and show() needs the current context to be an
 * Activity.
 */
public class AdmobRewardAdController {

    /**
     * Callbacks passed on from the SDK: onAdLoaded and onAdLoadFailed come from a load, and
     * onRewarded and onAdClosed come from a shown ad.
     */
    public interface OnRewardedAdListener {
        void onRewarded();

        void onAdLoaded();

        void onAdLoadFailed();

        void onAdClosed();
    }

    private static AdmobRewardAdController sInstance;

    private Context mContext;
    private final String mAdmobRewardedId;
    private OnRewardedAdListener mOnRewardedAdListener;
    private RewardedAd mRewardedAd;
    /**
     * True only after the current load has reported failure. Each new load clears it, so
     * isLoaded() and this flag together tell loading, loaded and failed apart.
     */
    private boolean mLoadFailed;

    private AdmobRewardAdController(Builder builder) {
        mContext = builder.mContext;
        mAdmobRewardedId = builder.mAdmobRewardedId;
        mOnRewardedAdListener = builder.mOnRewardedAdListener;
    }

    public static AdmobRewardAdController getInstance() {
        return sInstance;
    }

    public void setCurrentContext(Context context) {
        mContext = context;
    }

    public void setOnRewardedAdListener(OnRewardedAdListener listener) {
        mOnRewardedAdListener = listener;
    }

    /**
     * Replaces any earlier ad with a new RewardedAd built on the context held at this moment, so
     * isLoaded() stays false until the new load finishes.
     */
    public void initAndLoadAdmobRewardAds() {
        mLoadFailed = false;
        mRewardedAd = new RewardedAd(mContext, mAdmobRewardedId);
        mRewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (mOnRewardedAdListener != null) {
                    mOnRewardedAdListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                mLoadFailed = true;
                if (mOnRewardedAdListener != null) {
                    mOnRewardedAdListener.onAdLoadFailed();
                }
            }
        });
    }

    public boolean isLoaded() {
        return mRewardedAd != null && mRewardedAd.isLoaded();
    }

    public boolean isLoadFailed() {
        return mLoadFailed;
    }

    /**
     * Call initAndLoadAdmobRewardAds() before this, and call setCurrentContext() with the screen
     * that shows the ad, since that context is what gets cast.
     */
    public void show() {
        mRewardedAd.show((Activity) mContext, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(RewardItem reward) {
                if (mOnRewardedAdListener != null) {
                    mOnRewardedAdListener.onRewarded();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                if (mOnRewardedAdListener != null) {
                    mOnRewardedAdListener.onAdClosed();
                }
            }
        });
    }

    public static class Builder {
        private final Context mContext;
        private String mAdmobRewardedId;
        private OnRewardedAdListener mOnRewardedAdListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setAdmobRewardedId(String admobRewardedId) {
            mAdmobRewardedId = admobRewardedId;
            return this;
        }

        public Builder setOnRewardedAdListener(OnRewardedAdListener listener) {
            mOnRewardedAdListener = listener;
            return this;
        }

        /**
         * Each call replaces the shared instance, dropping any ad and listener the previous
         * instance held.
         */
        public AdmobRewardAdController build() {
            sInstance = new AdmobRewardAdController(this);
            return sInstance;
        }
    }
}
