/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads), in this project's stubs/ folder: ads are
 * not rebuilt. A request answers on the main looper: loaded when the device has an active
 * network and the ad unit id is set, otherwise failed with the SDK's error code. Nothing is
 * fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class StandInLoads {

    public interface Result {
        void onLoaded();

        void onFailed(int errorCode);
    }

    private StandInLoads() {
    }

    public static void request(final Context context, final String adUnitId, final Result result) {
        post(new Runnable() {
            @Override
            public void run() {
                int errorCode = errorCodeFor(context, adUnitId);
                if (errorCode == -1) {
                    result.onLoaded();
                } else {
                    result.onFailed(errorCode);
                }
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static int errorCodeFor(Context context, String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return AdRequest.ERROR_CODE_INVALID_REQUEST;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return AdRequest.ERROR_CODE_NETWORK_ERROR;
        }
        return -1;
    }
}
