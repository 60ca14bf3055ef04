/*
 * Checks how ad slots fill on the home and share screens with the stubbed ad SDKs. The stubs
 * answer loads through the main looper, so each test idles it before reading the layout. With no
 * network, the home screen keeps one container child and a visible ad frame. Under the mcc999
 * resource qualifier, the home screen gains a second child and hides the frame, and the share
 * screen starts the Audience Network ad activity.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    /**
     * Throws if nothing was started, because getNextStartedActivity then returns null.
     */
    private static String nextStartedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nativeSlotStaysAsItWasWhenNoAdCouldLoad() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the stub loads fail with a network error.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Runs whatever is already queued on the main looper before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ViewGroup) home.findViewById(R.id.container)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.adFrameLayout).getVisibility());
    }

    @Test
    @Config(qualifiers = "mcc999")
    public void audienceNetworkNativeAdFillsHomeAndShareShowsItsInterstitial() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.adFrameLayout).getVisibility());
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.container)).getChildCount());

        // The image path does not need to exist for the interstitial to be shown.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("_image_location_", "/sdcard/DCIM/none.jpg")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.facebook.ads.AudienceNetworkActivity.class.getName(), nextStartedClass(share));
    }
}
