/*
 * Runs the app's launch path under Robolectric. It checks that the manifest's launcher activity is
 * SplashActivity and that it runs full screen. It then advances the main looper past five seconds
 * to see the splash finish and start HomeActivity and the ad activity. A second test checks that
 * tearing the splash down early starts nothing afterwards.
 */
package com.prilevio.carphotoframes_photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.WindowManager;

import com.google.android.gms.ads.AdActivity;
import com.prilevio.carphotoframes_photoeditor.controller.activity.HomeActivity;
import com.prilevio.carphotoframes_photoeditor.controller.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Gives each test the content providers and storage the app needs, and clears singletons so no
     * state carries into the next test.
     */
    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    @Test
    public void launcherSplashShowsFullScreenThenOpensHomeAndInterstitialAfterFiveSeconds() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL);
        // The first resolved launcher entry must be the splash screen.
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // After 4.9 s of looper time nothing has started yet, so the switch waits at least that
        // long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // A further 0.2 s brings the clock to 5.1 s, past the five-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        // Started activities come back newest first: the interstitial shows once it has loaded.
        assertEquals(AdActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this second call gets the
        // earlier intent, the one for HomeActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Setting HomeActivity up from the recorded intent checks that it starts; the printed line
        // shows the action bar title it reached.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("Launched " + launchers.get(0).activityInfo.name + ", reached "
                + home.getClass().getSimpleName() + " showing \"" + home.getSupportActionBar().getTitle() + "\"");
    }

    @Test
    public void splashLeftBeforeFiveSecondsOpensNothingLater() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The splash is torn down after 1 s, well before five seconds.
        controller.pause().stop().destroy();
        // Another 5 s brings the clock to 6 s, past the point where the splash would have opened
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
