/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt, nothing is fetched or drawn.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Showing a loaded interstitial starts the (empty) ad activity, which closes at once.
 */
public class InterstitialAd extends StandInAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        if (!consume()) {
            return false;
        }
        InterstitialAdListener listener = getListener();
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }
        getContext().startActivity(new Intent(getContext(), AudienceNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
        return true;
    }
}
