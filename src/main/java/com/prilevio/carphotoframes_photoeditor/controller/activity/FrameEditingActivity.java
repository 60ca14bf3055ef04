/*
 * Runs the photo-frame editing screen. It locks the screen orientation, sets up rewarded ads, and
 * builds the view along with the frame, filter and save tasks. A photo from the camera or gallery
 * is sent to the crop screen, and the cropped image then feeds the filter previews and the view.
 * Tapping a frame either binds it to the view or, if the frame is locked, offers a rewarded ad
 * whose reward unlocks it. The chosen frame is kept in static AppConstants fields, so it survives
 * the restart that happens when a frame needs the other orientation. Camera, gallery and saving
 * each ask for permissions through Dexter first, and a saved file is passed on to ShareActivity.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobRewardAdController;
import com.prilevio.carphotoframes_photoeditor.controller.common.BaseActivity;
import com.prilevio.carphotoframes_photoeditor.controller.fragment.StickerBottomSheetFragment;
import com.prilevio.carphotoframes_photoeditor.controller.fragment.TextEditingFragment;
import com.prilevio.carphotoframes_photoeditor.model.FilterTask;
import com.prilevio.carphotoframes_photoeditor.model.FrameEditingTask;
import com.prilevio.carphotoframes_photoeditor.model.FrameTask;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.util.AdManager;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;
import com.prilevio.carphotoframes_photoeditor.util.AppSharedUtil;
import com.prilevio.carphotoframes_photoeditor.util.BitmapUtil;
import com.prilevio.carphotoframes_photoeditor.view.common.DialogViewMvc;
import com.prilevio.carphotoframes_photoeditor.view.dialog.AppSettingsDialog;
import com.prilevio.carphotoframes_photoeditor.view.dialog.ImagePickerDialog;
import com.prilevio.carphotoframes_photoeditor.view.dialog.WatchAdDialog;
import com.prilevio.carphotoframes_photoeditor.view.screen.frame_editing.FrameEditingView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import com.xiaopo.flying.sticker.TextEntity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Registers itself as listener for the view, the editing and frame tasks, the dialogs, the sticker
 * and text fragments and the AdMob reward controller, so their callbacks all come back to this
 * activity.
 */
public class FrameEditingActivity extends BaseActivity implements StickerBottomSheetFragment.Listener,
        FrameEditingView.Listener, FrameEditingTask.Listener, FrameTask.Listener, ImagePickerDialog.Listener, AdmobRewardAdController.OnRewardedAdListener, WatchAdDialog.Listener, AppSettingsDialog.Listener, TextEditingFragment.Listener {

    private static final int PICK_IMAGE_CAMERA_REQUEST_CODE = 1;
    private static final int PICK_IMAGE_GALLERY_REQUEST_CODE = 2;
    /**
     * Reuses the crop library's own request code so the crop result can be recognised in
     * onActivityResult.
     */
    private static final int CROP_IMAGE_REQUEST_CODE = CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE;

    private FrameEditingView mFrameEditingView;

    private FilterTask mFilterTask;
    /**
     * Holds the working image: first the camera output or gallery file URI, then the cropped URI.
     * It is null until an image is picked, and onFilterMenuClicked and onFrameItemSelected check
     * for that.
     */
    private Uri mImageUri;

    private DialogViewMvc mDialogViewMvc;
    private FrameEditingTask mFrameEditingTask;
    private FrameTask mFrameTask;
    /**
     * Records the orientation this instance locked itself into. It is compared with a frame's
     * needed orientation to decide whether the activity must restart.
     */
    private int mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Created only on the non-AdMob ad path, by loadFacebookVideoAD.
     */
    RewardedVideoAd rewardedVideoAd;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The orientation_mode integer resource selects fixed portrait, fixed landscape, or any
        // other value, which means the frame's own pixel size decides.
        if(getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.portrait_mode))
        {
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        else if(getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.landscape_mode)){
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        else if (AppConstants.SELECTED_FRAME != null){
            Pair<Integer, Integer> frameSize = BitmapUtil.originalSizeOfImage(getContext().getResources(), AppConstants.SELECTED_FRAME.getDrawableId());
            if(frameSize.first < frameSize.second)
                mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            else
                mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        else
            mCurrentOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Applies the chosen mode so later frame choices can be compared against it.
        setRequestedOrientation(mCurrentOrientationMode);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Ads are controlled by string resources. show_ads must equal "yes", current_ad_network
        // "admob" selects the AdMob controller, and any other value uses the Audience Network
        // rewarded video.
        if(getResources().getString(R.string.show_ads).equals("yes"))
        {
            if(getResources().getString(R.string.current_ad_network).equals("admob")){
                try {

                    // The controller is a shared singleton, so it is given this activity as
                    // context and listener before loading. Its reward and close callbacks then
                    // arrive at onRewarded and onAdClosed.
                    AdmobRewardAdController.getInstance().setCurrentContext(this);
                    AdmobRewardAdController.getInstance().setOnRewardedAdListener(this);
                    AdmobRewardAdController.getInstance().initAndLoadAdmobRewardAds();
                }
                catch (Exception e){

                }
            }
            else {

                // Initializes the ads SDK before the first rewarded video load, so an ad can be
                // ready when the watch-ad dialog asks for one.
                AudienceNetworkAds.initialize(this);
                loadFacebookVideoAD();

            }
        }


        // The view is built with a null parent because it becomes the whole content view below.
        mFrameEditingView = getControllerCompositionRoot().getViewMvcFactory().getFrameEditingView(null, getControllerCompositionRoot().getAdapterFactory());

        mFrameEditingTask = new FrameEditingTask();

        mFrameTask = new FrameTask();
        mFilterTask = new FilterTask();

        setContentView(mFrameEditingView.getRootView());

    }

    /**
     * Creates a new rewarded video each call, replacing the field, and starts loading it. Only
     * completion of the video has an effect: it routes to onRewarded, the same as the AdMob reward
     * path. onWatchMenuClicked calls this again when no ad is ready.
     */
    private void loadFacebookVideoAD()
    {
        rewardedVideoAd = new RewardedVideoAd(this, getContext().getString(R.string.facebook_rewarded_video_ad_id));

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.d("AdsManagerLOG", "onError: "+error.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression - the event will fire when the
                // video starts playing
                Log.d("AdsManagerLOG", "onLoggingImpression: Impression done");

            }

            @Override
            public void onRewardedVideoCompleted() {

                // Finishing the video counts as earning the reward, which unlocks the pending
                // frame.
                onRewarded();

            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.
                Log.d("AdsManagerLOG", "onRewardedVideoClosed: adClosed");
            }
        };

      rewardedVideoAd.loadAd(
              rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());

    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled pick or crop leaves mImageUri
     * unchanged. Gallery and camera results both continue to the crop screen, and the crop result
     * becomes the working image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {

            if (PICK_IMAGE_GALLERY_REQUEST_CODE == requestCode) {

                // The picker runs in single-choice mode, so only the first file is used. Its path
                // becomes a FileProvider content URI so the crop activity can read it.
                ArrayList<MediaFile> files = data.getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES);
                mImageUri = FileProvider.getUriForFile(this, "com.prilevio.carphotoframes_photoeditor.provider", new File(files.get(0).getPath()));

                Log.d("AdsManagerLOG", "onActivityResult: ");
                // Shows an interstitial ad after a gallery image is selected.
                new AdManager(this, this).loadInterstitialAd(); // ad call when image is selected

            }

            // For the camera case, mImageUri was already set in dispatchTakePictureIntent before
            // launch, so nothing is read from data here.
            if (PICK_IMAGE_GALLERY_REQUEST_CODE == requestCode ||
                    PICK_IMAGE_CAMERA_REQUEST_CODE == requestCode) {
                openCropIntent();

            }

            if (CROP_IMAGE_REQUEST_CODE == requestCode) {
                // Starts loading filter previews from the cropped image while showing it at once.
                // onFilterMenuClicked later checks whether those previews have finished.
                mImageUri = CropImage.getActivityResult(data).getUri();

                // loading asset filter

                mFilterTask.loadFilteredPreviews(mImageUri);

                mFrameEditingView.bindImage(mImageUri);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Listeners are added in onStart and removed in onStop, so view and task callbacks reach
        // the activity only while it is started. Frames are requested again on every start.
        mFrameEditingView.registerListener(this);
        mFrameEditingTask.registerListener(this);

        mFrameTask.loadFrames();
    }

    /**
     * Reads the stickers typed array into drawable resource IDs; an entry with no resource becomes
     * 0. The array is recycled after reading, as TypedArray requires.
     */
    private int[] getStickers() {
        TypedArray array = getContext().getResources()
                .obtainTypedArray(R.array.stickers);
        int len = array.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return resIds;
    }

    @Override
    protected void onStop() {
        super.onStop();

        mFrameEditingView.unregisterListener(this);
        mFrameEditingTask.unregisterListener(this);
        mFrameTask.unregisterListener(this);
    }

    @Override
    public void onBackPressed() {

        // Back finishes the activity only when the view returns true. Otherwise the view handled
        // the press itself.
        if (mFrameEditingView.onBackPressed())
            finish();

    }

    @Override
    public void onStickerItemClicked(int icon, int category) {
        // The icon is a drawable resource ID, wrapped as a sticker and added to the canvas.
        mFrameEditingView.addSticker(new DrawableSticker(ContextCompat.getDrawable(getContext(), icon)));
    }

    @Override
    public void onStickerPickMenuClicked() {
        StickerBottomSheetFragment
                .getInstance(getStickers())
                .show(getSupportFragmentManager(), AppConstants.TAG_STICKER_BOTTOM_NAV);
    }

    @Override
    public void onImagePickMenuClicked() {

        // Only one dialog is tracked at a time, so the previous one is dismissed before the
        // reference is replaced. Otherwise the earlier dialog would stay open with no way to close
        // it.
        if (Objects.nonNull(mDialogViewMvc))
            mDialogViewMvc.dismissDialog();

        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getImagePickerDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onSaveMenuClicked() {

        // With no frame selected, the click does nothing. Otherwise the actual save runs once the
        // write permission is granted.
        if (AppConstants.SELECTED_FRAME == null) return;

        requestStorageWritePermission();

    }

    @Override
    public void onFileSaved(File file) {
        // ShareActivity receives the saved image as an absolute path extra.
        Intent intent = new Intent(getContext(), ShareActivity.class);
        intent.putExtra(AppConstants.IMAGE_LOCATION, file.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public void onCameraMenuClicked() {
        requestCameraPermission();
    }

    @Override
    public void onGalleryMenuClicked() {
        requestStorageReadPermission();
    }

    @Override
    public void onFrameItemSelected(Frame frame, int index) {
        // Filter entries in the list change the photo; every other entry is a frame.
        if (frame.getType() == Frame.TYPE_FILTER) {
            if (Objects.nonNull(mImageUri)) {
                // Filtering runs off the main thread, and the resulting bitmap is bound to the
                // view in onPostExecute on the main thread. With no image picked, tapping a filter
                // does nothing.
                new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... voids) {
                        return mFilterTask.getFilteredBitmap(frame, mImageUri);
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        mFrameEditingView.bindImage(bitmap);
                    }
                }.execute();
            }
        }
        else {

            // TEMP_FRAME holds the tapped frame until it is either applied or unlocked. onRewarded
            // and onAdClosed read it after the ad.
            AppConstants.TEMP_FRAME = frame;

            // A locked frame is not applied. Instead the watch-ad dialog offers to unlock it.
            if (AppConstants.TEMP_FRAME.isLocked()) {

                if (Objects.nonNull(mDialogViewMvc))
                    mDialogViewMvc.dismissDialog();

                mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getWatchAdDialog(this);
                mDialogViewMvc.openDialog(null);
            } else {

                AppConstants.SELECTED_FRAME = AppConstants.TEMP_FRAME;
                // With a fixed orientation mode the frame is bound directly. Otherwise the frame's
                // shape must match the orientation this instance locked in onCreate.
                if(getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.portrait_mode) ||
                        getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.landscape_mode))
                {
                    mFrameEditingView.bindFrame(frame.getDrawableId());
                }
                else{
                    // restart the activity when the frame needs the other orientation
                    Pair<Integer, Integer> frameSize = BitmapUtil.originalSizeOfImage(getContext().getResources(), AppConstants.SELECTED_FRAME.getDrawableId());
                    int frameOrientationMode;
                    if(frameSize.first < frameSize.second)
                        frameOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    else
                        frameOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                    if(mCurrentOrientationMode == frameOrientationMode)
                    {
                        mFrameEditingView.bindFrame(frame.getDrawableId());
                    }
                    else {
                        // Restarts the activity: the new instance's onCreate reads SELECTED_FRAME
                        // and locks to the frame's orientation.
                        finish();
                        startActivity(new Intent(getApplicationContext(), FrameEditingActivity.class));
                    }
                }
            }
        }
    }

    @Override
    public void onAddTextMenuClicked(TextEntity textEntity) {
        TextEditingFragment.show(getSupportFragmentManager(), textEntity);
    }

    @Override
    public void onFilterMenuClicked() {
        // There are three cases: previews are ready and get shown, no image has been picked, or
        // previews are still loading.
        if (mFilterTask.isFilteredPreviewLoaded())
            mFrameEditingView.bindFrames(mFilterTask.getFilterList());
        else if (Objects.isNull(mImageUri))
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.image_not_selected), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.please_wait), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFrameMenuClicked() {
        // If frames have not loaded yet, the click does nothing.
        if (mFrameTask.isFramesLoaded())
            mFrameEditingView.bindFrames(mFrameTask.getFrameList());
    }

    @Override
    public void onFramesLoaded(List<Frame> list) {

    }

    @Override
    public void onFramesEmpty() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets the currently tracked dialog release its resources when the activity is destroyed.
        if (Objects.nonNull(mDialogViewMvc))
            mDialogViewMvc.onDestroy();

    }

    /**
     * When permission is granted, the image is saved under DCIM in a folder named after the app.
     * The file name is the current time in milliseconds plus the saved_image_format string. Errors
     * from mkdirs and createNewFile are ignored. The view's content is then handed to
     * mFrameEditingTask, which reports back through onFileSaved.
     */
    private void requestStorageWritePermission() {
        Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {

                    File rootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), getResources().getString(R.string.app_name));
                    try {
                        //noinspection ResultOfMethodCallIgnored
                        rootDir.mkdirs();
                    } catch (Exception ignored) {
                    }
                    File imageFile = new File(rootDir, System.currentTimeMillis() + getResources().getString(R.string.saved_image_format));

                    try {
                        //noinspection ResultOfMethodCallIgnored
                        imageFile.createNewFile();
                    } catch (Exception ignored) {
                    }

                    mFrameEditingTask.saveFile(imageFile, mFrameEditingView.getImageContent());
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Only a permanent denial opens the settings dialog. A plain denial does nothing,
                // so the user can tap again and be asked again.
                if (response.isPermanentlyDenied())
                    openAppSettingsDialog();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Continues straight to the system permission prompt without showing a custom
                // rationale.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Taking a picture needs both camera and storage write permission. The two checks are
     * independent: the camera opens only if all permissions are granted, and the settings dialog
     * opens if any permission is permanently denied.
     */
    private void requestCameraPermission() {

        Dexter.withActivity(this).withPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted())
                    dispatchTakePictureIntent();

                if (report.isAnyPermissionPermanentlyDenied())
                    openAppSettingsDialog();

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    private void requestStorageReadPermission() {
        Dexter.withActivity(this).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                openGalleryIntent();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                if (response.isPermanentlyDenied())
                    openAppSettingsDialog();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Opens the crop screen on the current image with free aspect ratio, rotation and guidelines.
     * The result comes back under CROP_IMAGE_REQUEST_CODE.
     */
    private void openCropIntent() {
        CropImage
                .activity(mImageUri)
                .setAllowRotation(true)
                .setAutoZoomEnabled(true)
                .setFixAspectRatio(false)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    /**
     * The picker shows images only, non-empty files only, in single-choice mode where one tap
     * selects.
     */
    private void openGalleryIntent() {

        Intent intent = new Intent(this, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.CONFIGS,
                new Configurations.Builder()
                        .setShowImages(true)
                        .setSingleChoiceMode(true)
                        .setSingleClickSelection(true)
                        .setSkipZeroSizeFiles(true)
                        .setShowVideos(false)
                        .setShowAudios(false).build());
        startActivityForResult(intent, PICK_IMAGE_GALLERY_REQUEST_CODE);
    }

    /**
     * Does nothing if no app can handle image capture. mImageUri is set to a new temp file before
     * launch, so onActivityResult can crop that file. If the file cannot be created, the error is
     * logged and the camera is not opened.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go

                File photoFile = null;
                try {
                    photoFile = createImageFile();

                    mImageUri = FileProvider.getUriForFile(getContext(), "com.prilevio.carphotoframes_photoeditor.provider", photoFile);
                } catch (IOException ex) {

                    Log.e("TakePicture", "No file for the photo", ex);
                    return;
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                // On these older versions, EXTRA_OUTPUT alone does not grant the camera app access
                // to the URI. So the URI is also put in ClipData along with read and write grant
                // flags.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent.setClipData(ClipData.newRawUri("", mImageUri));
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(takePictureIntent, PICK_IMAGE_CAMERA_REQUEST_CODE);
            }

        }

    /**
     * Builds a name prefix such as "JPEG_<yyyyMMdd_HHmmss>_". createTempFile adds random
     * characters after the prefix, so files stay distinct. The file goes in the app-specific
     * pictures directory.
     */
    private File createImageFile() throws IOException {


        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                getResources().getString(R.string.saved_image_format),         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    /**
     * Records the unlock under the key "<id>_<drawableId>"; for example, frame id 5 with drawable
     * 42 gives "5_42". It also clears the lock in memory and refreshes the list. The frame is not
     * applied here; that happens in onAdClosed.
     */
    @Override
    public void onRewarded() {

        if (AppConstants.TEMP_FRAME == null) return;

        AppSharedUtil.
                getInstance(getContext())
                .setBoolValue(AppConstants.TEMP_FRAME.getId() + "_" + AppConstants.TEMP_FRAME.getDrawableId(), false);

        AppConstants.TEMP_FRAME.setLocked(false);

        mFrameEditingView.notifyDatasetChanged();
    }

    /**
     * The frame is applied only if the reward cleared its lock. Closing the ad early leaves
     * TEMP_FRAME locked, and the method returns.
     */
    @Override
    public void onAdClosed() {

        // A rewarded ad shows once: load the next one for the next watch request.
        AdmobRewardAdController.getInstance().initAndLoadAdmobRewardAds();

        if (AppConstants.TEMP_FRAME == null) return;
        if (AppConstants.TEMP_FRAME.isLocked()) return;

        AppConstants.SELECTED_FRAME = AppConstants.TEMP_FRAME;

        if(getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.portrait_mode) ||
                getResources().getInteger(R.integer.orientation_mode) == getResources().getInteger(R.integer.landscape_mode))
        {
            mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());
        }
        else{
            // restart the activity when the frame needs the other orientation
            Pair<Integer, Integer> frameSize = BitmapUtil.originalSizeOfImage(getContext().getResources(), AppConstants.SELECTED_FRAME.getDrawableId());
            int frameOrientationMode;
            if(frameSize.first < frameSize.second)
                frameOrientationMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            else
                frameOrientationMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

            // Uses the same orientation check as onFrameItemSelected: bind in place when the frame
            // matches, restart when it does not.
            if(mCurrentOrientationMode == frameOrientationMode)
            {
                mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());
            }
            else {
                finish();
                startActivity(new Intent(getApplicationContext(), FrameEditingActivity.class));
            }
        }
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdLoadFailed() {

    }

    /**
     * For AdMob there are three states: loaded shows the ad, failed reloads and tells the user,
     * and otherwise the user is told it is still loading. For the other network, the ad shows only
     * if it is loaded and not invalidated; otherwise a new load starts.
     */
    @Override
    public void onWatchMenuClicked() {

        Log.d("REWARDTAG", "onWatchMenuClicked: watch");

        try {

        if (getResources().getString(R.string.show_ads).equals("yes")) {
            if (getResources().getString(R.string.current_ad_network).equals("admob")) {

                if(AdmobRewardAdController.getInstance().isLoaded()){
                    AdmobRewardAdController.getInstance().show();
                }
                else if(AdmobRewardAdController.getInstance().isLoadFailed()){
                    AdmobRewardAdController.getInstance().initAndLoadAdmobRewardAds();
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_reward_ad_not_loaded), Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_reward_ad_loading), Toast.LENGTH_LONG).show();

            } else {
                if(rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {
                    rewardedVideoAd.show();
                }
                else {
                    loadFacebookVideoAD();
                    Toast.makeText(this, "Ad not loaded, Try Again", Toast.LENGTH_SHORT).show();
                }
           }
        }

        }
        catch (Exception e)
        {

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The view sees each touch first, and normal dispatch then continues so child widgets
        // still receive it.
        mFrameEditingView.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Binds SELECTED_FRAME, if one is set, to the view. Because the field is static, it still
     * holds the frame chosen before a restart.
     */
    public void onGlobalLayoutFinished() {

        if (Objects.nonNull(AppConstants.SELECTED_FRAME)) {
            mFrameEditingView.bindFrame(AppConstants.SELECTED_FRAME.getDrawableId());
        }
    }

    @Override
    public void onOpenAppSettingsMenuClicked() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's system details page, where permanently denied permissions can be turned
        // back on.
        intent.setData(Uri.fromParts("package", "com.prilevio.carphotoframes_photoeditor", null));
        startActivity(intent);
    }

    private void openAppSettingsDialog() {
        if (Objects.nonNull(mDialogViewMvc))
            mDialogViewMvc.dismissDialog();

        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getAppSettingsDialog(this);

        mDialogViewMvc.openDialog(null);
    }

    /**
     * The rendered text bitmap becomes a sticker that carries its TextEntity, so the text can be
     * edited again later. When oldTextSticker is true it replaces the current sticker; otherwise
     * it is added as a new one.
     */
    @Override
    public void onAddTextBitmap(Bitmap bitmap, TextEntity textEntity, boolean oldTextSticker) {
        TextDrawableSticker sticker = new TextDrawableSticker(new BitmapDrawable(getResources(), bitmap));
        sticker.setTextEntity(textEntity);
        if (oldTextSticker)
            mFrameEditingView.replaceSticker(sticker);
        else
            mFrameEditingView.addSticker(sticker);
    }
}
