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
     * Height in dp of the ad view for each slot type the screens pass.
     */
    private static final int TYPE_HOME = 1;
    private static final int TYPE_DIALOG = 222;
    private static final int TYPE_LIST = 333;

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
            case TYPE_HOME:
                return 300;
            case TYPE_DIALOG:
                return 250;
            case TYPE_LIST:
                return 150;
            default:
                return 120;
        }
    }
}
