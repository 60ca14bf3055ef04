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
import androidx.recyclerview.widget.RecyclerView;

import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.prilevio.carphotoframes_photoeditor.AppTestRule;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;
import com.prilevio.carphotoframes_photoeditor.util.AppSharedUtil;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextDrawableSticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

    private static final int PHOTO_COLOR = Color.rgb(200, 40, 40);

    private final Application mApp = RuntimeEnvironment.getApplication();

    private FrameEditingActivity editor(int frameId, int drawableId) {
        Frame frame = new Frame();
        frame.setId(frameId);
        frame.setDrawableId(drawableId);
        frame.setType(Frame.TYPE_FRAME);
        AppConstants.SELECTED_FRAME = drawableId == 0 ? null : frame;
        return idle(Robolectric.buildActivity(FrameEditingActivity.class).setup().get());
    }

    private static <T> T idle(T result) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return result;
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(null);
        }
        return condition.getAsBoolean();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(null);
    }

    private static View listItem(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.listFrames);
        list.scrollToPosition(position);
        return idle(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int frameOf(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.imgFrame)).getDrawable()).getCreatedFromResId();
    }

    private static int centerPixel(Activity activity) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgPhoto)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Gallery: the picker lists the photo written to Pictures, then the cropper returns it. */
    private void pickPhoto(FrameEditingActivity activity) throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO_COLOR);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "car.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity, R.id.btnImage);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        ListView files = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        files.performItemClick(null, 0, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent crop = shadowOf(activity).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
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

        idle(listItem(activity, 2)).performClick();
        assertEquals(R.drawable.frame_3, frameOf(idle(activity)));
        assertFalse(activity.isFinishing());

        listItem(activity, 1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(FrameEditingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.frame_2, AppConstants.SELECTED_FRAME.getDrawableId());
    }
}
