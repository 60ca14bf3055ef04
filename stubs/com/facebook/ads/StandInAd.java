/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt, nothing is fetched or drawn.
 */
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Shared by every ad type: a load answers on the main looper, loaded when the device has an
 * active network and the placement id is set, otherwise with an error.
 */
abstract class StandInAd<L extends AdListener> implements Ad {

    private final Context mContext;
    private final String mPlacementId;
    private L mListener;
    private boolean mLoaded;

    StandInAd(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    Context getContext() {
        return mContext;
    }

    L getListener() {
        return mListener;
    }

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        mListener = config.getListener();
        post(new Runnable() {
            @Override
            public void run() {
                AdError error = errorFor();
                mLoaded = error == null;
                if (mListener == null) {
                    return;
                }
                if (error == null) {
                    mListener.onAdLoaded(StandInAd.this);
                } else {
                    mListener.onError(StandInAd.this, error);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /**
     * A shown ad is used up: it is no longer loaded.
     */
    boolean consume() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        return true;
    }

    /**
     * Stand-in ads never expire.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private AdError errorFor() {
        if (TextUtils.isEmpty(mPlacementId)) {
            return AdError.INTERNAL_ERROR;
        }
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return AdError.NETWORK_ERROR;
        }
        return null;
    }
}
