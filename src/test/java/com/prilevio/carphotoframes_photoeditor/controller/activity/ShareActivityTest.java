/*
 * Tests the image share screen under Robolectric with native graphics. open() starts the screen on
 * a work written with MyWorksActivityTest's helpers, and share() clicks a button and returns the
 * intent that click started. The tests cover how Facebook sharing picks an installed app or falls
 * back to a chooser, deleting a work reached through the works list, and recreating the screen.
 * Every share is checked for the content URI held in URI.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import static com.prilevio.carphotoframes_photoeditor.controller.activity.MyWorksActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import com.prilevio.carphotoframes_photoeditor.AppTestRule;
import com.prilevio.carphotoframes_photoeditor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    /**
     * The stream expected for a work named work.jpg: the activity must hand out this provider URI,
     * with spaces encoded as %20, rather than the file path it was given.
     */
    private static final Uri URI = Uri.parse(
            "content://com.prilevio.carphotoframes_photoeditor.provider/dcim/Car%20Photo%20Frames/work.jpg");

    private static ActivityController<ShareActivity> open(boolean fromMyWorks) throws Exception {
        Intent intent = new Intent().putExtra("_image_location_", writeWork("work.jpg", 10))
                .putExtra("_from_my_works_", fromMyWorks);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup();
    }

    private static Intent share(ShareActivity activity, int button) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // latest click started, or null if that click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sharesToInstalledAppOrLiteOtherwiseChooser() throws Exception {
        ShareActivity activity = open(false).get();
        assertNotNull(preview(activity.getWindow().getDecorView()).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.btnDelete).getVisibility());

        // No Facebook app is installed yet, so the click must fall back to a chooser and show the
        // app_not_found toast.
        Intent chooser = share(activity, R.id.btnFacebook);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(URI, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Lite is registered on the first pass and katana is added on the second. The first pass
        // therefore expects Lite, and the second, with both installed, expects katana to win.
        for (String app : new String[] {"com.facebook.lite", "com.facebook.katana"}) {
            ComponentName component = new ComponentName(app, "Share");
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(
                    component, IntentFilter.create(Intent.ACTION_SEND, "image/*"));
            Intent sent = share(activity, R.id.btnFacebook);
            assertEquals(app, sent.getPackage());
            assertEquals(URI, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // Clears the Facebook toast so the check below sees only what the plain share button
        // shows.
        ShadowToast.reset();
        assertEquals(Intent.ACTION_CHOOSER, share(activity, R.id.btnShare).getAction());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void deleteAsksThenRemovesFileAndMyWorksDropsIt() throws Exception {
        String path = writeWork("work.jpg", 10);
        writeWork("kept.jpg", 10);
        ActivityController<MyWorksActivity> myWorks = Robolectric.buildActivity(MyWorksActivity.class).setup();
        idle();
        // Position 1 must be work.jpg, since the test later checks that this file is gone and
        // kept.jpg stays.
        item(myWorks.get(), 1).performClick();
        ShareActivity activity = Robolectric.buildActivity(
                ShareActivity.class, shadowOf(myWorks.get()).getNextStartedActivity()).setup().get();
        myWorks.pause().stop();

        activity.findViewById(R.id.btnDelete).performClick();
        // The positive button must leave the file in place; only the neutral button below deletes
        // it.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(new File(path).exists());

        activity.findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
        assertFalse(new File(path).exists());
        assertEquals(activity.getString(R.string.toast_image_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Bringing the list back must reload it: of the two works only kept.jpg is left, so one
        // item remains.
        myWorks.restart().start().resume();
        idle();
        assertEquals(1, list(myWorks.get()).getAdapter().getItemCount());
    }

    @Test
    public void recreationKeepsImageAndDeleteButton() throws Exception {
        // recreate() rebuilds the activity from the same intent and saved state, and both the
        // delete button and the shared URI must survive it.
        ActivityController<ShareActivity> controller = open(true).recreate();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.btnDelete).getVisibility());
        Intent sent = share(controller.get(), R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(URI, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
