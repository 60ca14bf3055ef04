package com.prilevio.carphotoframes_photoeditor.controller.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prilevio.carphotoframes_photoeditor.R;

/**
 * Keeps the last loaded AdMob native ad for the whole process and puts it into the slots that ask
 * for it. A slot asked for before any ad has loaded is left as it is.
 */
public class AdmobNativeAdController {

    /**
     * Slot types the screens pass; each gives the ad view its own height (see heightDpFor).
     */
    public static final int TYPE_LARGE = 1;
    public static final int TYPE_MEDIUM = 222;
    public static final int TYPE_SMALL = 333;

    private static AdmobNativeAdController sInstance;

    private Context mContext;
    private UnifiedNativeAd mNativeAd;
    private boolean mLoading;

    public static AdmobNativeAdController getInstance() {
        if (sInstance == null) {
            sInstance = new AdmobNativeAdController();
        }
        return sInstance;
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
        loadNativeAd();
    }

    private void loadNativeAd() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        new AdLoader.Builder(mContext, mContext.getString(R.string.admob_native_ad_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        mNativeAd = ad;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        mLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        mLoading = false;
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void populateAdmobNativeAd(Context context, LinearLayout container) {
        populateAdmobNativeAd(context, container, 0);
    }

    public void populateAdmobNativeAd(Context context, LinearLayout container, int type) {
        if (mNativeAd == null) {
            // Not loaded yet (or the last load failed): try again for the next slot.
            if (mContext != null) {
                loadNativeAd();
            }
            return;
        }
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        adView.setNativeAd(mNativeAd);
        int height = Math.round(heightDpFor(type) * context.getResources().getDisplayMetrics().density);
        container.removeAllViews();
        container.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private static int heightDpFor(int type) {
        switch (type) {
            case TYPE_LARGE:
                return 300;
            case TYPE_MEDIUM:
                return 250;
            case TYPE_SMALL:
                return 150;
            default:
                return 120;
        }
    }
}
