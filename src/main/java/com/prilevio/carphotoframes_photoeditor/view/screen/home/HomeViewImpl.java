/*
 * Inflates the home layout and turns taps on its four menu buttons into callbacks to every
 * registered HomeView.Listener. All wiring happens in the constructor, so the view can be observed
 * as soon as it is built. Each click reads the current listener set, so listeners registered after
 * construction still get later taps. After the buttons are wired, string resources decide whether
 * an ad is loaded into the layout's ad container or the ad holder is hidden.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;
import com.prilevio.carphotoframes_photoeditor.util.AdManager;
import com.prilevio.carphotoframes_photoeditor.view.common.ObservableBaseViewMvc;

public class HomeViewImpl extends ObservableBaseViewMvc<HomeView.Listener> implements HomeView {

    private AdView mAdView;       // for admob banner ad

    @Override
    public Toolbar getToolbar() {
        // Looks up the toolbar in the root view on every call rather than caching it.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void bindSliderImages(@NonNull int[] sliderImages) {
    }

    public HomeViewImpl(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the layout is not added to parent here; parent only supplies
        // layout params, and the caller attaches the root view.
        setRootView(inflater.inflate(R.layout.activity_home, parent, false));


        // Each button maps to exactly one Listener method; the loop notifies every observer, and
        // with no observers registered the tap does nothing.
        findViewById(R.id.btnFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(Listener listener : getListeners()) {
                    listener.onBrowseFrameMenuClicked();
                }
            }
        });

        findViewById(R.id.btnMyWorks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(Listener listener : getListeners()) {
                    listener.onMyWorksMenuClicked();
                }
            }
        });

        findViewById(R.id.btnRateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(Listener listener : getListeners()) {
                    listener.onRateUsMenuClicked();
                }
            }
        });

        findViewById(R.id.btnMoreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(Listener listener : getListeners()) {
                    listener.onMoreAppsMenuClicked();
                }
            }
        });

        try {
            // Ads are shown only when the show_ads string resource is exactly "yes"; any other
            // value hides the ad holder instead.
            if (getContext().getResources().getString(R.string.show_ads).equals("yes")) {
                // check for current ad network
                if (getContext().getResources().getString(R.string.current_ad_network).equals("admob")) {      // if admob
                    // The "admob" value selects the large native ad type, which is rendered into
                    // the container view.
                    AdmobNativeAdController.getInstance().populateAdmobNativeAd(getContext(),
                            findViewById(R.id.container), AdmobNativeAdController.TYPE_LARGE);

                } else {    // if Facebook
                    // Any network value other than "admob" goes here; the cast requires the
                    // context to be an AppCompatActivity, and a ClassCastException is caught by
                    // the surrounding try.
                    AdManager adManager = new AdManager(getContext(), (AppCompatActivity) getContext());
                    adManager.loadFacebookNativeAd(
                            findViewById(R.id.container),
                            findViewById(R.id.adFrameLayout),
                            500);               // height of the ad customized
                }
            } else {
                findViewById(R.id.adFrameLayoutHolder).setVisibility(View.GONE);       // hide the ad
            }
        } catch (Exception e) {

        }

    }
}
