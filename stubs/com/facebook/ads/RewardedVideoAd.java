/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt, nothing is fetched or drawn.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Showing a loaded rewarded video completes it and closes it on the main looper.
 */
public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        if (!consume()) {
            return false;
        }
        final RewardedVideoAdListener listener = getListener();
        if (listener != null) {
            listener.onLoggingImpression(this);
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewardedVideoCompleted();
                    listener.onRewardedVideoClosed();
                }
            });
        }
        return true;
    }
}
