/*
 * Shows one image and lets the user share or delete it. The image path and the from-my-works flag
 * come from the intent on first creation and from saved state after recreation, and
 * onSaveInstanceState writes both back. Sharing turns the path into a FileProvider content URI and
 * sends it to the requested app when that app passes the package check, and otherwise opens a
 * chooser. Deleting first opens a confirmation dialog, whose callback removes the file and closes
 * the screen.
 */
package com.prilevio.carphotoframes_photoeditor.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.common.BaseActivity;
import com.prilevio.carphotoframes_photoeditor.util.AdManager;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;
import com.prilevio.carphotoframes_photoeditor.util.Utils;
import com.prilevio.carphotoframes_photoeditor.view.common.DialogViewMvc;
import com.prilevio.carphotoframes_photoeditor.view.dialog.DeleteConfirmationDialog;
import com.prilevio.carphotoframes_photoeditor.view.screen.share.ShareView;

import java.io.File;

public class ShareActivity extends BaseActivity implements ShareView.Listener, DeleteConfirmationDialog.Listener {

    private String imageLocation;
    private boolean fromMyWorks;
    private ShareView mShareView;
    private DialogViewMvc mDialogViewMvc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh launch, so the values come from the intent extras; otherwise
        // the values saved below are restored.
        if (savedInstanceState == null) {
            imageLocation = getIntent().getStringExtra(AppConstants.IMAGE_LOCATION);
            fromMyWorks = getIntent().getBooleanExtra(AppConstants.FROM_MY_WORKS, false);
        } else {
            imageLocation = savedInstanceState.getString(AppConstants.IMAGE_LOCATION);
            fromMyWorks = savedInstanceState.getBoolean(AppConstants.FROM_MY_WORKS, false);
        }

        mShareView = getControllerCompositionRoot().getViewMvcFactory().getShareView(null);

        setContentView(mShareView.getRootView());

        AdManager ad = new AdManager(this, this);
        ad.loadInterstitialAd();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(AppConstants.IMAGE_LOCATION, imageLocation);
        outState.putBoolean(AppConstants.FROM_MY_WORKS, fromMyWorks);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding in onStart redraws the image each time the screen becomes visible, using the
        // current path and flag.
        mShareView.bindImage(imageLocation, fromMyWorks);
        mShareView.registerListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShareView.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShareView.onDestroy();
        if (mDialogViewMvc != null) {
            mDialogViewMvc.onDestroy();
        }
    }

    @Override
    public void onImageShare(String packageName) {
        onSaveAndShareActionHandler(getUriFromImagePath(imageLocation), packageName, this);
    }

    @Override
    public void onImageDeleteMenuClicked(String imageLocation) {
        // The path reported by the view replaces the stored one, so onDeleteMenuClicked deletes
        // that file.
        this.imageLocation = imageLocation;

        if (mDialogViewMvc != null) {
            mDialogViewMvc.dismissDialog();
        }
        mDialogViewMvc = getControllerCompositionRoot().getDialogFactory().getDeleteConfirmationDialog(this);
        mDialogViewMvc.openDialog(null);
    }

    Uri getUriFromImagePath(String path) {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared in the manifest; FileProvider throws IllegalArgumentException for a file
        // outside its configured paths.
        return FileProvider.getUriForFile(
                this,
                getApplicationContext().getPackageName() + ".provider",
                new File(path)
        );
    }

    protected void onSaveAndShareActionHandler(Uri uri, String pkgName, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType(getResources().getString(R.string.image_type));
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // Starts as the requested package and may be swapped for the lite package below; pkgName
        // itself keeps the original request for the toast check.
        String appPkgName = pkgName;

        // Fall back to Facebook Lite when the main Facebook app is not installed
        if (pkgName.equalsIgnoreCase(ShareView.FB)) {
            // The lite package is used only when the package check fails for the requested
            // package.
            if (!Utils.filterByPackageName(context, intent, pkgName)) {
                appPkgName = getResources().getString(R.string.pkg_fb_lite);
            }
        }

        // An empty package name skips the package check and goes straight to the chooser.
        if (appPkgName.length() > 0) {
            if (Utils.filterByPackageName(context, intent, appPkgName)) {
                intent.setPackage(appPkgName);
                context.startActivity(intent);
            } else {
                // No toast when the request was the ALL option, because a chooser is the expected
                // result there; any other failed package shows the toast before the chooser opens.
                if (!pkgName.equalsIgnoreCase(ShareView.ALL)) {
                    Toast.makeText(
                            context,
                            getResources().getString(R.string.app_not_found),
                            Toast.LENGTH_LONG
                    ).show();
                }
                context.startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_image_title)));
            }
        } else {
            context.startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_image_title)));
        }
    }

    @Override
    public void onDeleteMenuClicked() {
        try {
            File imageFile = new File(imageLocation);
            // If delete returns false, the early return skips the toast, but finally still calls
            // finish, so the screen closes whether or not the file was removed.
            if (!imageFile.delete()) return;
            Toast.makeText(
                    getContext(),
                    getResources().getString(R.string.toast_image_deleted),
                    Toast.LENGTH_LONG
            ).show();
        } catch (Exception e) {
            // do nothing!
        } finally {
            finish();
        }
    }
}
