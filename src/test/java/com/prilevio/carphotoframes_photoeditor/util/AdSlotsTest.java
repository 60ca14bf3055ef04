package com.prilevio.carphotoframes_photoeditor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prilevio.carphotoframes_photoeditor.AppTestRule;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.activity.HomeActivity;
import com.prilevio.carphotoframes_photoeditor.controller.activity.ShareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    private static String nextStartedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void admobNativeSlotsFillAndShareInterstitialShowsOnceLoaded() {
        // The application's native ad request answers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("_image_location_", "/sdcard/DCIM/none.jpg")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdActivity.class.getName(), nextStartedClass(share));
        assertTrue(((ViewGroup) share.findViewById(R.id.container)).getChildAt(0) instanceof UnifiedNativeAdView);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        ViewGroup dialogSlot = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.adFrameLayoutHolder);
        assertTrue(dialogSlot.getChildAt(dialogSlot.getChildCount() - 1) instanceof UnifiedNativeAdView);
    }

    @Test
    public void nativeSlotStaysAsItWasWhenNoAdCouldLoad() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idle();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((ViewGroup) home.findViewById(R.id.container)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adFrameLayout).getVisibility());
    }

    @Test
    @Config(qualifiers = "mcc999")
    public void audienceNetworkAdsRenderIntoTheirContainers() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.adFrameLayout).getVisibility());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.container)).getChildCount());

        AdManager adManager = new AdManager(home, home);
        RelativeLayout banner = new RelativeLayout(home);
        LinearLayout nativeBanner = new LinearLayout(home);
        FrameLayout placeholder = new FrameLayout(home);
        adManager.loadBannerAd(banner);
        adManager.loadNativeAd(nativeBanner, placeholder, true);
        adManager.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(1, nativeBanner.getChildCount());
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(com.facebook.ads.AudienceNetworkActivity.class.getName(), nextStartedClass(home));
    }
}
