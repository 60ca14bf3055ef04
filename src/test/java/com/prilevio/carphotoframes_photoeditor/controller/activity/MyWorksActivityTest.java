package com.prilevio.carphotoframes_photoeditor.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prilevio.carphotoframes_photoeditor.AppTestRule;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorksActivityTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    static String writeWork(String name, int width, long modified) throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Car Photo Frames");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(modified);
        return file.getAbsolutePath();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static RecyclerView list(MyWorksActivity activity) {
        return activity.findViewById(R.id.listMyWorks);
    }

    @Test
    public void showsProgressThenSavedImagesNewestFirst() throws Exception {
        writeWork("old.jpg", 5, 1_000_000L);
        writeWork("new.jpg", 20, 2_000_000L);
        writeWork("notes.png", 20, 3_000_000L);
        ActivityController<MyWorksActivity> controller = Robolectric.buildActivity(MyWorksActivity.class).create().start();
        MyWorksActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adProgress).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());

        controller.postCreate(null).resume().visible();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.adProgress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyContainer).getVisibility());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        int[] heights = new int[2];
        for (int i = 0; i < 2; i++) {
            ImageView preview = list(activity).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.preview);
            heights[i] = preview.getDrawable().getIntrinsicHeight();
        }
        // Both are resized to the same width, so the wider newest one is the shorter preview.
        assertTrue(heights[0] < heights[1]);
    }

    @Test
    public void showsEmptyViewWithoutSavedImages() throws Exception {
        MyWorksActivity activity = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adProgress).getVisibility());
    }

    @Test
    public void tapOpensShareWithDeleteAndRateUsOpensStoreOrWebAndBannerLoads() throws Exception {
        String old = writeWork("old.jpg", 5, 1_000_000L);
        writeWork("new.jpg", 20, 2_000_000L);
        MyWorksActivity activity = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        idle();
        RelativeLayout banner = activity.findViewById(R.id.lyt_banner_Container);
        assertTrue(((AdView) banner.getChildAt(0)).isLoaded());

        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(old, intent.getStringExtra("_image_location_"));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, share.findViewById(R.id.btnDelete).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.menuRateUs);
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=com.prilevio.carphotoframes_photoeditor"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.menuRateUs);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void nativeAdSlotFollowsEveryIntervalAndTapAfterItReportsItsWork() throws Exception {
        AdmobNativeAdController.getInstance().initialize(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 7; i++) {
            writeWork(i + ".jpg", 5, i * 1_000_000L);
        }
        MyWorksActivity activity = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        idle();
        assertEquals(8, list(activity).getAdapter().getItemCount());
        list(activity).scrollToPosition(7);
        idle();
        RecyclerView.ViewHolder ad = list(activity).findViewHolderForAdapterPosition(6);
        assertTrue(((android.view.ViewGroup) ad.itemView).getChildAt(0) instanceof UnifiedNativeAdView);
        list(activity).findViewHolderForAdapterPosition(7).itemView.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("_image_location_").endsWith("/1.jpg"));
    }
}
