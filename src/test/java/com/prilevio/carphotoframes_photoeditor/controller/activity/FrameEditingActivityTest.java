/*
 * Drives the frame editor under Robolectric with native graphics and checks several flows: the
 * chosen frame sets the orientation and lies over the photo, and the frames, image, filters,
 * stickers, text, save, back and reward flows each do their part. Each test starts the activity
 * through editor, which writes the shared static AppConstants.SELECTED_FRAME before the activity
 * is built. After each simulated tap the main looper is advanced with idle. Results that arrive
 * from background threads, such as image loading, filtering and saving, are polled with waitFor,
 * which sleeps real time and idles the looper between checks. The gallery path is shared through
 * pickPhoto, which runs the real picker and cropper activities and hands their results back to the
 * editor.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdActivity;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.prilevio.carphotoframes_photoeditor.AppTestRule;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;
import com.prilevio.carphotoframes_photoeditor.util.AppSharedUtil;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditingActivityTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    /**
     * Authority that the camera output Uri must carry, checked in the image-menu test.
     */
    private static final String PROVIDER = "com.prilevio.carphotoframes_photoeditor.provider";
    /**
     * Solid colour of the test photo; the loaded, saved and filtered images are compared with it
     * at their centre pixel.
     */
    private static final int PHOTO_COLOR = Color.rgb(200, 40, 40);

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Stores frameId as the frame's id and drawableId as its image, then builds the activity
     * through create, start and resume and advances the looper 50 ms. A drawableId of 0 leaves
     * SELECTED_FRAME null, which the save test uses as its no-frame case.
     */
    private FrameEditingActivity editor(int frameId, int drawableId) {
        Frame frame = new Frame();
        frame.setId(frameId);
        frame.setDrawableId(drawableId);
        frame.setType(Frame.TYPE_FRAME);
        // Written before buildActivity so the value is already in place when the activity starts.
        AppConstants.SELECTED_FRAME = drawableId == 0 ? null : frame;
        return idle(Robolectric.buildActivity(FrameEditingActivity.class).setup().get());
    }

    /**
     * Moves the main looper's clock forward 50 ms so posted and delayed tasks run. It returns its
     * argument unchanged so calls can be chained, as in
     * idle(list).findViewHolderForAdapterPosition(...).
     */
    private static <T> T idle(T result) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return result;
    }

    /**
     * Checks up to 200 times, sleeping 20 ms of real time and idling the looper between checks, so
     * the wait ends after about 4 s of wall time. It returns the last check so the caller can
     * assert on it; with false the test fails instead of hanging.
     */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(null);
        }
        return condition.getAsBoolean();
    }

    /**
     * The idle after the click lets work that the click posts run before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(null);
    }

    /**
     * Scrolls first so the row at position gets bound, and idles so the layout pass runs. Without
     * both, findViewHolderForAdapterPosition returns null for a row off screen and itemView
     * throws.
     */
    private static View listItem(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.listFrames);
        list.scrollToPosition(position);
        return idle(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the resource id that the frame view's drawable was created from, through the
     * Robolectric drawable shadow, so it can be compared directly with R.drawable ids.
     */
    private static int frameOf(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.imgFrame)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Casts to BitmapDrawable, so callers first wait for imgPhoto to have a drawable; for a 60×40
     * bitmap it reads pixel (30, 20).
     */
    private static int centerPixel(Activity activity) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgPhoto)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Gallery: the picker lists the photo written to Pictures, then the cropper returns it. */
    private void pickPhoto(FrameEditingActivity activity) throws Exception {
        // A 60 by 40 image of PHOTO_COLOR is written as PNG into the public Pictures folder, where
        // the picker will list it.
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO_COLOR);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "car.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting read permission up front lets the gallery choice go straight to the picker.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity, R.id.btnImage);
        // The neutral button of the image dialog is the gallery choice.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
        // The editor's picker intent is taken and run as a real FilePickerActivity, so its real
        // result comes back.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        // The file list is found by position in the picker's layout: the first child of the first
        // child under the content view. This depends on that layout.
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Taps the first entry, expected to be the car.png written above.
        files.performItemClick(null, 0, 0);
        // Handing the picker's result back makes the editor start the cropper.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent crop = shadowOf(activity).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The crop screen's bar is taken as the second child of its root view, and its last child
        // as the confirm button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // Once the crop result is back, the editor loads the photo off the main thread, so callers
        // wait for imgPhoto to get a drawable.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    @Test
    public void orientationFollowsTheSelectedFrameAndTheFrameShowsOverThePhoto() {
        FrameEditingActivity portrait = editor(0, R.drawable.frame_1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
        assertEquals(R.drawable.frame_1, frameOf(portrait));
        StickerView area = portrait.findViewById(R.id.stickerView);
        assertEquals(area.getWidth() * 3, area.getHeight() * 2, 6);
        assertEquals(R.id.imgFrame, area.getChildAt(1).getId());

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, editor(1, R.drawable.frame_2).getRequestedOrientation());
    }

    @Test
    public void framesMenuListsFramesAndPickingOneBindsItOrRestartsInTheOtherOrientation() {
        FrameEditingActivity activity = editor(0, R.drawable.frame_1);
        click(activity, R.id.btnFrames);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listFrames).getVisibility());
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.listFrames)).getAdapter().getItemCount());

        listItem(activity, 2).performClick();
        assertEquals(R.drawable.frame_3, frameOf(activity));
        assertFalse(activity.isFinishing());

        listItem(activity, 1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(FrameEditingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.frame_2, AppConstants.SELECTED_FRAME.getDrawableId());
    }

    @Test
    public void imageMenuTakesACameraOrGalleryPhotoThroughTheCropperUnderTheFrame() throws Exception {
        FrameEditingActivity activity = editor(0, R.drawable.frame_1);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName camera = new ComponentName("com.camera", "com.camera.Capture");
        shadowOf(mApp.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(mApp.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.btnImage);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNegative).performClick();
        Intent takePicture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePicture.getAction());
        Uri output = takePicture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(PROVIDER, output.getAuthority());
        // The data Intent is null here, as from a camera that writes only to EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(takePicture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(output, crop.getParcelableExtra("CROP_IMAGE_EXTRA_SOURCE"));

        pickPhoto(activity);
        assertTrue(waitFor(() -> ((ImageView) activity.findViewById(R.id.imgPhoto)).getDrawable() != null));
        assertEquals(PHOTO_COLOR, centerPixel(activity));
        assertEquals(R.drawable.frame_1, frameOf(activity));

        // No camera file can be made: the camera stays shut rather than write over the picked photo.
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        // The app's Pictures folder is replaced by a plain file of the same name, so no camera
        // file can be created inside it.
        File cameraDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (File file : cameraDir.listFiles()) file.delete();
        assertTrue(cameraDir.delete() && cameraDir.createNewFile());
        click(activity, R.id.btnImage);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNegative).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void filtersMenuAsksForAPhotoThenWaitsThenAppliesTheTappedFilter() throws Exception {
        FrameEditingActivity activity = editor(0, R.drawable.frame_1);
        click(activity, R.id.btnFilters);
        assertEquals(mApp.getString(R.string.image_not_selected), ShadowToast.getTextOfLatestToast());

        pickPhoto(activity);
        click(activity, R.id.btnFilters);
        assertEquals(mApp.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> ((ImageView) activity.findViewById(R.id.imgPhoto)).getDrawable() != null));
        // The button is pressed again on every poll, since a tap made before the photo is ready
        // does not open the list.
        assertTrue(waitFor(() -> {
            activity.findViewById(R.id.btnFilters).performClick();
            return activity.findViewById(R.id.listFrames).getVisibility() == View.VISIBLE;
        }));
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.listFrames)).getAdapter().getItemCount());

        listItem(activity, 1).performClick();
        assertTrue(waitFor(() -> Color.red(centerPixel(activity)) != Color.red(PHOTO_COLOR)));
        int grey = centerPixel(activity);
        assertEquals(Color.red(grey), Color.green(grey), 1);
        assertEquals(Color.red(grey), Color.blue(grey), 1);
    }

    @Test
    public void stickerSheetAddsTheTappedStickerAndTextIsAddedEditedOrSkippedWhenEmpty() {
        FrameEditingActivity activity = editor(0, R.drawable.frame_1);
        StickerView stickerView = activity.findViewById(R.id.stickerView);
        click(activity, R.id.btnStickers);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConstants.TAG_STICKER_BOTTOM_NAV);
        ((ViewGroup) sheet.getView()).getChildAt(2).performClick();
        Bitmap withSticker = idle(stickerView).createBitmap();
        int x = withSticker.getWidth() / 2, y = withSticker.getHeight() / 2;
        // The tapped sticker, a green triangle, shows at the centre.
        assertColor(BitmapFactory.decodeResource(mApp.getResources(), R.drawable.sticker_3).getPixel(32, 32),
                withSticker.getPixel(x, y));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConstants.TAG_STICKER_BOTTOM_NAV));

        click(activity, R.id.btnText);
        typeText(activity, "");
        assertTrue(withSticker.sameAs(stickerView.createBitmap()));
        click(activity, R.id.btnText);
        assertEquals("", typeText(activity, "Hello"));
        int hello = changedPixels(withSticker, stickerView.createBitmap());

        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; a down and
        // then an up at the centre make a tap on the text sticker.
        stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("Hello", typeText(idle(activity), "Bye"));
        // "Bye" takes the place of "Hello" rather than showing over it: it changes fewer pixels.
        int bye = changedPixels(withSticker, stickerView.createBitmap());
        assertTrue(bye > 0 && bye < hello);
    }

    /**
     * Loops over before's size; both bitmaps come from the same view, so they share a size. It
     * returns 0 when they are identical.
     */
    private static int changedPixels(Bitmap before, Bitmap after) {
        int count = 0;
        for (int x = 0; x < before.getWidth(); x++) {
            for (int y = 0; y < before.getHeight(); y++) {
                if (before.getPixel(x, y) != after.getPixel(x, y)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Types into the open text editor and taps Done; returns the text it was opened with. */
    private static String typeText(FrameEditingActivity activity, String text) {
        // The most recently added fragment is taken to be the text editor opened by the last tap.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        View view = fragments.get(fragments.size() - 1).getView();
        EditText editText = view.findViewById(R.id.editText);
        String prefilled = editText.getText().toString();
        editText.setText(text);
        view.findViewById(R.id.btnDone).performClick();
        idle(null);
        return prefilled;
    }

    @Test
    public void saveWritesThePhotoUnderTheFrameAndOpensShareButDoesNothingWithoutAFrame() throws Exception {
        FrameEditingActivity noFrame = editor(0, 0);
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(noFrame, R.id.btnSave);
        Thread.sleep(200);
        idle(null);
        assertNull(shadowOf(noFrame).getNextStartedActivity());

        FrameEditingActivity activity = editor(0, R.drawable.frame_1);
        pickPhoto(activity);
        assertTrue(waitFor(() -> ((ImageView) activity.findViewById(R.id.imgPhoto)).getDrawable() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // Picasso's fade-in
        // The picked image brought an interstitial once it had loaded.
        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.btnSave);
        // Saving finishes off the main thread, so the test polls until a start is queued.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra(AppConstants.IMAGE_LOCATION));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                mApp.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d+\\.jpg"));

        Bitmap image = BitmapFactory.decodeFile(saved.getAbsolutePath());
        int border = BitmapFactory.decodeResource(mApp.getResources(), R.drawable.frame_1).getPixel(0, 0);
        assertColor(border, image.getPixel(1, image.getHeight() / 2));
        assertColor(PHOTO_COLOR, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }

    /**
     * Allows 12 per channel for JPEG and scaling losses; alpha is not compared.
     */
    private static void assertColor(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    @Test
    public void backClosesTheOpenListOrSheetFirstThenLeaves() {
        FrameEditingActivity activity = editor(0, R.drawable.frame_1);
        click(activity, R.id.btnFrames);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.listFrames).getVisibility());
        assertFalse(activity.isFinishing());

        click(activity, R.id.btnFrames);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.listFrames).getVisibility());

        click(activity, R.id.btnStickers);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AppConstants.TAG_STICKER_BOTTOM_NAV);
        sheet.getDialog().onBackPressed();
        idle(null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AppConstants.TAG_STICKER_BOTTOM_NAV));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardsFromTheEditorsFrameListUnlockAndApplyOneAfterAnotherThenTheBrowserUnlocksToo() {
        ActivityController<BrowseFrameActivity> browser = Robolectric.buildActivity(BrowseFrameActivity.class).setup();
        BrowseFrameActivity browse = idle(browser.get());
        listItem(browse, 1).performClick();
        // Pause and stop mimic the browser going behind the editor, so that the later restart and
        // resume run its return path.
        browser.pause().stop();
        FrameEditingActivity activity = idle(Robolectric.buildActivity(FrameEditingActivity.class,
                shadowOf(browse).getNextStartedActivity()).setup().get());
        click(activity, R.id.btnFrames);
        for (int[] frame : new int[][] {{3, R.drawable.frame_4}, {5, R.drawable.frame_6}}) {
            View locked = listItem(activity, frame[0]);
            assertEquals(View.VISIBLE, locked.findViewById(R.id.lock).getVisibility());
            locked.performClick();
            idle(null);
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
            idle(null);

            assertEquals(View.GONE, listItem(activity, frame[0]).findViewById(R.id.lock).getVisibility());
            assertEquals(frame[1], frameOf(activity));
            assertEquals(frame[1], AppConstants.SELECTED_FRAME.getDrawableId());
            // The read defaults to true, so false means the value was written when the frame was
            // unlocked.
            assertFalse(AppSharedUtil.getInstance(mApp).getBoolValue(frame[0] + "_" + frame[1], true));
        }

        activity.onBackPressed();
        browser.restart().resume();
        listItem(browse, 4).performClick();
        idle(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
        idle(null);
        assertEquals(View.GONE, listItem(browse, 4).findViewById(R.id.lock).getVisibility());
        assertFalse(AppSharedUtil.getInstance(mApp).getBoolValue("4_" + R.drawable.frame_5, true));
    }
}
