/*
 * Chooses an ad network and loads banner, interstitial and native ads into views the caller passes
 * in. Each public load method reads the current_ad_network string resource and hands off to an
 * AdMob or Facebook Audience Network loader. Every loader first checks that the show_ads resource
 * equals "yes"; when it doesn't, some native loaders hide their containers and the others do
 * nothing. The ad callbacks run after the call returns: banners and native ads are added to or
 * rendered into the given layouts, and interstitials are shown the moment they finish loading.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;

public class AdManager {
    int maxAdCount = 1;
    int adCount = 0;
    int counter = 1;
    com.facebook.ads.AdView facebookAdView;
    AdView admobAdView;
    /**
     * Holds the Facebook interstitial so that its onAdLoaded callback can call show() on the same
     * instance that loaded.
     */
    com.facebook.ads.InterstitialAd fbInterstitialAd;
    InterstitialAd admobInterstitialAd;
    com.facebook.ads.InterstitialAd facebookInterstitialAd;

    /**
     * Holds the AdMob interstitial so that its listener can show the instance once loading ends.
     */
    InterstitialAd interstitialAd;

    SharedPreferences sharedPrefs;
    String TAG = "AdsManagerLOG";

    private Context context;
    private Activity activity;
    /**
     * The activity is needed wherever the SDK calls take one, such as native ad rendering and
     * AdMob interstitials; the context supplies the resource strings.
     */
    public AdManager(Context context,Activity activity){
        this.context=context;
        this.activity=activity;
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

    }
    /**
     * A network value that doesn't match a case, such as "startapp", loads no banner and leaves
     * the layout unchanged.
     */
    public void loadBannerAd(RelativeLayout view){
        switch (context.getResources().getString(R.string.current_ad_network)) {
            case "admob":
                loadAdmobBannerAd(view);
                break;
            case "facebook":
                loadFacebookBannerAd(view);
                break;
            case "startapp":
                break;
        }
    }
    /**
     * Only "admob" and "facebook" are handled; any other network value loads nothing.
     */
    public void loadInterstitialAd(){
        switch (context.getResources().getString(R.string.current_ad_network)){
            case "admob":
                loadAdmobInterstitialAd();
                break;
            case "facebook":
                loadFacebookInterstitialAd() ;
                break;
        }
    }

    /**
     * shouldShowAds is used only on the Facebook path; the AdMob native loader ignores it and
     * lytAdFrame.
     */
    public void loadNativeAd(LinearLayout adContainer, FrameLayout lytAdFrame, boolean shouldShowAds){
        switch (context.getResources().getString(R.string.current_ad_network)) {
            case "admob":
                loadNativeAdmobAd(adContainer);
                break;
            case "facebook":
                loadNativeFacebookBannerAd(adContainer,lytAdFrame,shouldShowAds);
                break;
        }


    }


    private void loadNativeFacebookBannerAd(LinearLayout lytNativeAdContainer,FrameLayout lytAdFrame, boolean shouldShowAd) {
        if (context.getResources().getString(R.string.show_ads).equals("yes")) {
            if (shouldShowAd) {
                // The ad loads only while the placeholder frame is visible, so a second call made
                // after a successful load (when the frame is GONE) requests nothing.
                if (lytAdFrame.getVisibility()== View.VISIBLE) {

                    NativeBannerAd mNativeBannerAd = new NativeBannerAd(context, context.getResources().getString(R.string.facebook_native_banner_ad_id));

                    NativeAdListener nativeAdListener = new NativeAdListener() {

                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.d(TAG, "onError: fb Native Banner" + adError.getErrorMessage());


                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            // On success the placeholder is hidden and the container is cleared
                            // before the rendered view is added, so the container holds one ad
                            // view.
                            lytAdFrame.setVisibility(View.GONE);
                            lytNativeAdContainer.removeAllViews();
                            Log.d(TAG, "Loaded: fb Native Banner");
                            // The native banner is rendered with the SDK's fixed 120-height
                            // template.
                            View mAdView = NativeBannerAdView.render(activity, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                            lytNativeAdContainer.addView(mAdView);
                        }



                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                    };
                    mNativeBannerAd.loadAd(
                            mNativeBannerAd.buildLoadAdConfig()
                                    .withAdListener(nativeAdListener)
                                    .build());
                }
            }
        }else {
            // With ads turned off, both the placeholder and the container are hidden so that no
            // empty space stays on screen.
            lytAdFrame.setVisibility(View.GONE);
            lytNativeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The AdMob native layout is filled through the AdmobNativeAdController singleton, passing
     * this context and the container.
     */
    private void loadNativeAdmobAd(LinearLayout adContainer) {
        if (context.getResources().getString(R.string.show_ads).equals("yes")) {
            AdmobNativeAdController.getInstance().populateAdmobNativeAd(context, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
    public void loadAdmobBannerAd(RelativeLayout view){
        if(context.getResources().getString(R.string.show_ads).equals("yes")) {
            // Any earlier banner is removed first so that repeated calls don't stack ad views in
            // the layout.
            view.removeAllViews();
            admobAdView = new AdView(context);
            // SMART_BANNER lets the SDK pick the banner height for the screen width.
            admobAdView.setAdSize(AdSize.SMART_BANNER);
            admobAdView.setAdUnitId(context.getResources().getString(R.string.admob_banner_ad_id));
            view.addView(admobAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            admobAdView.loadAd(adRequest);
            admobAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.d(TAG, "onAdFailedToLoad: Admob Banner Ad"+errorCode);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d(TAG, "onAdLoaded: Admob Banner Ad");
                }
            });
        }
    }
    public void loadFacebookBannerAd(RelativeLayout view){
        if(context.getResources().getString(R.string.show_ads).equals("yes")) {
            view.removeAllViews();
            // The Facebook banner uses the fixed 50-height size and the banner unit id from
            // resources.
            facebookAdView = new com.facebook.ads.AdView(context, context.getResources().getString(R.string.facebook_banner_ad_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            view.addView(facebookAdView);

            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(TAG, "onError: fb Banner Ad" + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "onLoaded: fb Banner Ad");
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            facebookAdView.loadAd(
                    facebookAdView
                            .buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());

        }
    }

    /**
     * Each call initializes MobileAds, creates a new interstitial and requests an ad; nothing is
     * shown until onAdLoaded fires.
     */
    public void loadAdmobInterstitialAd(){

        if(context.getResources().getString(R.string.show_ads).equals("yes")) {
            MobileAds.initialize(activity, context.getResources().getString(R.string.admob_app_id));

            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial_ad_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.d(TAG, "onAdFailedToLoad: Admob Interstitital" + errorCode);
                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The interstitial is shown right after it loads, so calling this method leads
                    // straight to a full-screen ad with no separate show step.
                    interstitialAd.show();
                }
            });
        }


    }

    /**
     * Each call initializes the Audience Network SDK, creates a new interstitial and displays it
     * as soon as it loads.
     */
    public void loadFacebookInterstitialAd(){
        if(context.getResources().getString(R.string.show_ads).equals("yes")) {



        AudienceNetworkAds.initialize(context);

        fbInterstitialAd = new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.facebook_interstitial_ad_id));
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "loadFacebookInterstitialAd: Fb Interstital"+ adError.getErrorMessage());
            }


            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d(TAG, "onInterstitialDisplayed: Fb Interstitial Ad");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown at once on load, like the AdMob path.
                fbInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
            fbInterstitialAd.loadAd(
                    fbInterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialListener)
                            .build());
        }
    }


    /**
     * adHeight becomes the rendered view's height in layout params, which count in pixels, and the
     * width fills the parent.
     */
    public void loadFacebookNativeAd(LinearLayout lytNativeAdContainer, FrameLayout adFrame, int adHeight){
        if(context.getResources().getString(R.string.show_ads).equals("yes")) {
            NativeAd fbNativeAd = new NativeAd(context, context.getResources().getString(R.string.facebook_native_ad_id));


            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d(TAG, "onError: Fb Native Ad" + adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "onAdLoaded: Fb Native Ad");
                    // The placeholder frame is hidden only once an ad has loaded, so it stays on
                    // screen while loading and after an error.
                    adFrame.setVisibility(View.GONE);
                    View adView = NativeAdView.render(activity, fbNativeAd);
                    // The container isn't cleared here, so each successful call adds one more
                    // native ad view.
                    lytNativeAdContainer.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            };



            fbNativeAd.loadAd(
                    fbNativeAd
                            .buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());

        }else{
            // With ads turned off only the container is hidden; adFrame keeps its current
            // visibility.
            lytNativeAdContainer.setVisibility(View.GONE);
        }
    }
}
