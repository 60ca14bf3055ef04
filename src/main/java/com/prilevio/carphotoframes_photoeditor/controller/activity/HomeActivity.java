/*
 * Runs the home screen: onCreate builds the home view from the composition root, and the activity
 * listens to it only between onStart and onStop. Each menu callback becomes navigation: browsing
 * frames, opening saved works after a storage-read permission check, or opening store and system
 * settings pages. The app-settings and exit dialogs are kept in one shared dialog field, which is
 * torn down in onDestroy. Those dialogs call back through their Listener interfaces, reaching
 * onOpenAppSettingsMenuClicked and onExitClicked.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.common.BaseActivity;
import com.prilevio.carphotoframes_photoeditor.util.AdManager;
import com.prilevio.carphotoframes_photoeditor.view.common.DialogViewMvc;
import com.prilevio.carphotoframes_photoeditor.view.dialog.AppSettingsDialog;
import com.prilevio.carphotoframes_photoeditor.view.dialog.ExitDialog;
import com.prilevio.carphotoframes_photoeditor.view.screen.home.HomeView;

public class HomeActivity extends BaseActivity implements
        HomeView.Listener, AppSettingsDialog.Listener, ExitDialog.Listener {

    private HomeView mHomeView;
    /**
     * Holds the most recently opened dialog, so openAppSettingsDialog can dismiss it before
     * replacing it and onDestroy can release it; stays null until a dialog is first shown.
     */
    private DialogViewMvc mDialogViewMvc;
    private int[] picArray;
    AdManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHomeView = getControllerCompositionRoot().getViewMvcFactory().getHomeView(null);

        setContentView(mHomeView.getRootView());
        // Must follow setContentView, because the toolbar belongs to the root view that was just
        // set as content.
        setSupportActionBar(mHomeView.getToolbar());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is tied to the visible lifetime, so menu clicks reach this activity only
        // between onStart and onStop.
        mHomeView.registerListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHomeView.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }
    }

    /**
     * Copies every resource id from the slider_images typed array into picArray in index order; an
     * entry that is not a resource reference yields the default 0.
     */
    private void loadSliderImages() {
        TypedArray imagesArray = getContext().getResources().obtainTypedArray(R.array.slider_images);

        int size = imagesArray.length();
        picArray = new int[size];

        for (int i = 0; i < size; i++) {
            picArray[i] = imagesArray.getResourceId(i, 0);
        }

        // Releases the TypedArray; it must come after every getResourceId call, since the array
        // cannot be read once recycled.
        imagesArray.recycle();
    }

    @Override
    public void onBrowseFrameMenuClicked() {
        startActivity(new Intent(getContext(), BrowseFrameActivity.class));
    }

    @Override
    public void onMyWorksMenuClicked() {
        // Only a grant opens saved works; a permanent denial opens the settings dialog, and an
        // ordinary denial does nothing, so the next tap asks again. onSameThread delivers these
        // callbacks on the calling thread.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Intent intent = new Intent(getContext(), MyWorksActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openAppSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @Override
    public void onRateUsMenuClicked() {
        // The market scheme needs a store app; if none handles it, startActivity throws
        // ActivityNotFoundException and the catch retries with the web address.
        try {
            getContext()
                    .startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.prilevio.carphotoframes_photoeditor")));
        } catch (ActivityNotFoundException anfe) {
            getContext()
                    .startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + "com.prilevio.carphotoframes_photoeditor")));
        }
    }

    @Override
    public void onMoreAppsMenuClicked() {

        try {
            // Same store-then-web fallback, searching by the developer_name string resource.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.developer_name))));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developer_name))));
        }
    }

    @Override
    public void onOpenAppSettingsMenuClicked() {
        // Opens the system details page for this package, where a permanently denied permission
        // can still be granted by hand.
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.prilevio.carphotoframes_photoeditor", null);
        intent.setData(uri);
        startActivity(intent);
    }


    private void openAppSettingsDialog() {
        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }

        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getAppSettingsDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; the exit dialog is shown, and only its onExitClicked
        // callback calls finish.
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getExitDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    @Override
    public void onExitClicked() {
        finish();
    }
}
