/*
 * Robolectric tests for the frame browser using the app's frame resources: six frames, of which
 * the first three are free. They check the progress, grid and empty states and the lock badges,
 * and that a free frame opens the editor with AppConstants.SELECTED_FRAME set. They also check
 * that the unlock dialog's neutral button leads to a reward that unlocks and stores the frame,
 * that its positive button only closes it, and which toasts show when no ad is ready. Helpers lay
 * out the grid by hand and read dialogs and toasts from Robolectric shadows.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.carphotoframes_photoeditor.AppTestRule;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobRewardAdController;
import com.prilevio.carphotoframes_photoeditor.model.FrameTask;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;
import com.prilevio.carphotoframes_photoeditor.util.AppSharedUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseFrameActivityTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    private BrowseFrameActivity mActivity;

    /**
     * Runs the full create-to-visible lifecycle, then drains the main looper so the frame list
     * posted by loadFrames is bound before the test looks at it.
     */
    private ActivityController<BrowseFrameActivity> open() {
        ActivityController<BrowseFrameActivity> controller = Robolectric.buildActivity(BrowseFrameActivity.class).setup();
        mActivity = controller.get();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View item(int position) {
        RecyclerView list = mActivity.findViewById(R.id.listFrames);
        // Measures and lays out the list at 1000 x 1000 so view holders exist. Without a layout,
        // findViewHolderForAdapterPosition returns null and reading itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean badge(int position) {
        // The lock icon's visibility is the badge: visible means the frame is still locked.
        return item(position).findViewById(R.id.lock).getVisibility() == View.VISIBLE;
    }

    private AlertDialog tap(int position) {
        item(position).performClick();
        // Returns the latest dialog shown; callers use this only for locked frames, which open the
        // unlock dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void watch(int position) {
        // The neutral button is the one that asks for the reward ad.
        tap(position).findViewById(R.id.btnNeutral).performClick();
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void showsProgressThenGridWithBadgesOnLockedFramesOrEmptyView() {
        // Stopping after create and start shows the state before any frames arrive: progress on,
        // grid hidden.
        ActivityController<BrowseFrameActivity> controller = Robolectric.buildActivity(BrowseFrameActivity.class).create().start();
        mActivity = controller.get();
        View progress = mActivity.findViewById(R.id.progressBar);
        View list = mActivity.findViewById(R.id.listFrames);
        View empty = mActivity.findViewById(R.id.emptyContainer);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        controller.postCreate(null).resume().visible();
        idle();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Six entries in R.array.frames; badges from index 3 on follow FREE_FRAME_COUNT.
        assertEquals(6, ((RecyclerView) list).getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(i >= 3, badge(i));
        }

        // Called directly, without a reload, to check the switch to the empty view.
        mActivity.onFramesEmpty();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void tappingUnlockedFrameOpensEditorWithThatFrame() {
        open();
        item(1).performClick();

        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(FrameEditingActivity.class.getName(), next.getComponent().getClassName());
        // Position 1 is the second array entry, drawable frame_2.
        assertEquals(1, AppConstants.SELECTED_FRAME.getId());
        assertEquals(R.drawable.frame_2, AppConstants.SELECTED_FRAME.getDrawableId());
    }

    @Test
    public void rewardUnlocksTappedFrameAtOnceAndAfterReopening() throws Exception {
        open();
        AlertDialog dialog = tap(4);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnNeutral).performClick();
        assertFalse(dialog.isShowing());
        // The unlock shows after the looper runs: frame 4 loses its badge while frame 5 keeps it.
        idle();
        assertFalse(badge(4));
        assertTrue(badge(5));

        // Clearing the singleton gives the new FrameTask a fresh AppSharedUtil, so the check shows
        // the unlock was stored and not only held by the old instance.
        AppTestRule.setStatic(AppSharedUtil.class, "instance", null);
        FrameTask frameTask = new FrameTask();
        frameTask.loadFrames();
        idle();
        assertFalse(frameTask.getFrameList().get(4).isLocked());
        assertTrue(frameTask.getFrameList().get(5).isLocked());
    }

    @Test
    public void discardOnlyClosesAndWatchToastsFailedOrLoadingAdAndRetries() {
        NetworkInfo connected = network().getActiveNetworkInfo();
        // The activity opens with no active network.
        shadowOf(network()).setActiveNetworkInfo(null);
        open();
        AlertDialog dialog = tap(3);
        // The positive button discards: the dialog closes with no toast and no new activity.
        dialog.findViewById(R.id.btnPositive).performClick();
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        // With the network back, the first watch reports the ad not loaded and the second reports
        // it loading; neither one unlocks frame 3.
        shadowOf(network()).setActiveNetworkInfo(connected);
        watch(3);
        assertEquals(mActivity.getString(R.string.toast_reward_ad_not_loaded), ShadowToast.getTextOfLatestToast());
        watch(3);
        assertEquals(mActivity.getString(R.string.toast_reward_ad_loading), ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(badge(3));
    }

    @Test
    public void afterVisitingEditorRewardStillUnlocksBrowserFrame() {
        ActivityController<BrowseFrameActivity> browser = open();
        item(0).performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        browser.pause().stop();
        // The editor is fully set up and destroyed before the browser resumes, so the reward below
        // runs after a visit to the editor.
        Robolectric.buildActivity(FrameEditingActivity.class, next).setup().pause().stop().destroy();
        browser.restart().resume();
        idle();

        watch(5);
        idle();
        assertFalse(badge(5));
        // getBoolValue defaults to true here, so false proves the unlock was written under index 5
        // and frame_6's id.
        assertFalse(AppSharedUtil.getInstance(mActivity).getBoolValue("5_" + R.drawable.frame_6, true));
    }

    @Test
    @Config(qualifiers = "mcc999")
    public void audienceNetworkCompletedVideoUnlocksFrameAndFailedLoadRetries() {
        NetworkInfo connected = network().getActiveNetworkInfo();
        shadowOf(network()).setActiveNetworkInfo(null);
        open();
        assertNull(AdmobRewardAdController.getInstance());
        shadowOf(network()).setActiveNetworkInfo(connected);
        watch(3);
        // The first attempt fails with this message and leaves frame 3 locked; the second attempt
        // completes and unlocks it.
        assertEquals("Ad not loaded, Try Again", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(badge(3));

        watch(3);
        idle();
        assertFalse(badge(3));
    }
}
