/*
 * Checks the My works screen under Robolectric with native graphics: the empty view, the progress
 * view while loading, jpg works listed newest first with ad slots and banners, tapping a work to
 * share it, and the Rate us menu. writeWork saves JPEGs into the works folder under DCIM with
 * rising modification times, so list order can be checked. preview polls because Picasso decodes
 * off the main thread and delivers on the looper's clock. The static helpers are package-visible.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prilevio.carphotoframes_photoeditor.AppTestRule;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorksActivityTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    /**
     * Saves a width by 10 JPEG and sets its modification time to the folder's file count times
     * 1,000,000 ms. The first file gets 1,000,000 and the second 2,000,000, as long as the folder
     * holds only this test's files.
     */
    static String writeWork(String name, int width) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Car Photo Frames");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Each work is newer than those written before it.
        file.setLastModified(dir.list().length * 1_000_000L);
        return file.getAbsolutePath();
    }

    static void idle() {
        // A full second of looper time lets loading and ad callbacks posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Picasso decodes on its threads, then batches on the looper's clock.
    static ImageView preview(View view) throws InterruptedException {
        ImageView preview = view.findViewById(R.id.preview);
        // Tries up to 1000 times, sleeping 10 ms and idling 20 ms of looper time per try, which is
        // about 10 s of wall time. The view is returned even if it is still empty.
        for (int i = 0; i < 1000 && preview.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return preview;
    }

    static RecyclerView list(MyWorksActivity activity) {
        return activity.findViewById(R.id.listMyWorks);
    }

    static View item(MyWorksActivity activity, int position) {
        // Needs the row at position to be bound; otherwise the view holder is null and this
        // throws.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsEmptyViewThenProgressThenWorksNewestFirst() throws Exception {
        ActivityController<MyWorksActivity> controller = Robolectric.buildActivity(MyWorksActivity.class).setup();
        MyWorksActivity activity = controller.get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyContainer).getVisibility());

        writeWork("old.jpg", 5);
        writeWork("new.jpg", 20);
        writeWork("notes.png", 20);
        controller.pause().stop().restart().start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adProgress).getVisibility());
        controller.resume();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adProgress).getVisibility());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // Resized to one width, the wider newest image is the shorter.
        assertTrue(preview(item(activity, 0)).getDrawable().getIntrinsicHeight()
                < preview(item(activity, 1)).getDrawable().getIntrinsicHeight());
    }

    @Test
    public void tapAfterAdSlotOpensShareAndRateUsOpensStoreOrWeb() throws Exception {
        AdmobNativeAdController.getInstance().initialize(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 7; i++) {
            writeWork(i + ".jpg", 40);
        }
        MyWorksActivity activity = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        idle();
        assertTrue(((ViewGroup) activity.findViewById(R.id.lyt_banner_Container)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) item(activity, 6)).getChildAt(0) instanceof UnifiedNativeAdView);

        item(activity, 7).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("_image_location_").endsWith("/1.jpg"));

        shadowOf(activity).clickMenuItem(R.id.menuRateUs);
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getScheme());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=com.prilevio.carphotoframes_photoeditor"));
        // Only the https page gets a ResolveInfo, so once checking is on the market: intent has no
        // handler.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.menuRateUs);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    @Config(qualifiers = "mcc999")
    public void audienceNetworkFillsTheBannerAndTheSlotAfterTheSixthWork() throws Exception {
        for (int i = 1; i <= 7; i++) {
            writeWork(i + ".jpg", 40);
        }
        MyWorksActivity activity = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        idle();
        assertTrue(((ViewGroup) activity.findViewById(R.id.lyt_banner_Container)).getChildAt(0) instanceof com.facebook.ads.AdView);
        ViewGroup slot = (ViewGroup) item(activity, 6);
        assertNull(slot.findViewById(R.id.adFrameLayout));
        assertEquals(1, slot.getChildCount());
        assertFalse(slot.getChildAt(0) instanceof UnifiedNativeAdView);
    }
}
