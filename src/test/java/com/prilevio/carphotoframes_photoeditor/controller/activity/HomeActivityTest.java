/*
 * Checks the home screen under Robolectric: the menu buttons start the frame browser, My works and
 * store pages, and the native ad slot fills. A read permission denial leads to a dialog that can
 * open the app's settings, and back asks before leaving. startHome drains the main looper before
 * building the activity, so the ad answer is there when the layout is set up. Store links use
 * market: URIs. When activity checking is on and only an https browser is registered, the https
 * store page opens instead.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.karumi.dexter.DexterActivity;
import com.prilevio.carphotoframes_photoeditor.AppTestRule;
import com.prilevio.carphotoframes_photoeditor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    private HomeActivity startHome() {
        // The application's native ad request answers on the main looper, as during the splash.
        shadowOf(Looper.getMainLooper()).idle();
        // Runs create, start and resume and returns the live activity.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity returns null when nothing was started, so this then throws instead of
     * returning.
     */
    private static Uri nextStartedUri(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void menuOpensFramesAndStorePagesAndTheNativeSlotFills() {
        HomeActivity home = startHome();
        ViewGroup container = home.findViewById(R.id.container);
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
        assertNull(home.findViewById(R.id.adFrameLayout));

        home.findViewById(R.id.btnFrame).performClick();
        assertEquals(BrowseFrameActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.btnRateUs).performClick();
        assertEquals("market://details?id=com.prilevio.carphotoframes_photoeditor", nextStartedUri(home).toString());
        home.findViewById(R.id.btnMoreApps).performClick();
        assertEquals("market://search?q=pub:Prilevio", nextStartedUri(home).toString());

        // Without a store app the market: links are not handled and the web pages open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A browser that handles only https VIEW intents, so the market: intent finds no handler
        // and the https page is chosen.
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        home.findViewById(R.id.btnRateUs).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.prilevio.carphotoframes_photoeditor",
                nextStartedUri(home).toString());
    }

    @Test
    public void myWorksOpensOnceReadPermissionIsGranted() {
        // Granted before the activity starts, so the tap opens My works without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = startHome();

        home.findViewById(R.id.btnMyWorks).performClick();

        assertEquals(MyWorksActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Answers the permission request that the My works button starts with a denial.
     */
    private static void denyReadPermission(HomeActivity home) {
        // Without the permission, the tap makes Dexter start its own activity, which is built here
        // so it can take the request.
        home.findViewById(R.id.btnMyWorks).performClick();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // A second queued start is dropped so the caller's next check begins from an empty queue.
        shadowOf(home).getNextStartedActivity();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(dexter).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is sent with the request code Dexter used, so its listener gets the answer.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets the denial's dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permanentDenialOpensAppSettingsDialog() {
        HomeActivity home = startHome();
        denyReadPermission(home);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        denyReadPermission(home);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();

        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.prilevio.carphotoframes_photoeditor", settings.getData().toString());
    }

    @Test
    public void backAsksBeforeExiting() {
        HomeActivity home = startHome();

        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
        assertTrue(home.isFinishing());
    }
}
