/*
 * Lets the user choose an image source. openDialog inflates the shared simple layout and uses all
 * three buttons: camera, gallery and discard. The camera and gallery buttons each dismiss the
 * dialog and then call the matching Listener method, while discard only dismisses. It then fills
 * or hides the ad slot before building and showing an AlertDialog kept in mAlertDialog. onDestroy
 * dismisses it and nulls the context, listener and dialog, so openDialog must not run afterwards.
 */
package com.prilevio.carphotoframes_photoeditor.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;
import com.prilevio.carphotoframes_photoeditor.util.AdManager;
import com.prilevio.carphotoframes_photoeditor.view.common.DialogViewMvc;

public class ImagePickerDialog implements DialogViewMvc {

    /**
     * Used for inflation, resources, ad loading and the dialog builder; cleared by onDestroy.
     */
    private Context mContext;
    /**
     * Replaced on every openDialog call; dismissDialog acts only on the latest.
     */
    private AlertDialog mAlertDialog;
    private Listener mListener;

    /**
     * At most one of the two methods runs per open dialog, after that dialog has been dismissed.
     */
    public interface Listener {
        void onCameraMenuClicked();

        void onGalleryMenuClicked();
    }

    @Override
    public void onDestroy() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
        mContext = null;
        mListener = null;
    }

    public ImagePickerDialog(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void openDialog(View v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_view, null);

        ((TextView) view.findViewById(R.id.labelTitle)).setText(mContext.getString(R.string.label_select_image));

        // Unlike the other dialogs, the negative holder stays visible here; the camera button
        // takes the positive background and text colour, while the positive slot below gets the
        // negative style, so their looks are swapped.
        view.findViewById(R.id.btnNegative).setBackgroundResource(R.drawable.bg_dialog_positive_btn);
        ((TextView) view.findViewById(R.id.btnNegative)).setTextColor(mContext.getResources().getColor(R.color.color_btn_positive_text));
        ((TextView) view.findViewById(R.id.btnNegative)).setText(mContext.getString(R.string.btn_camera));
        view.findViewById(R.id.btnNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // The listener is null if the constructor got null or after onDestroy.
                if (mListener != null) {
                    mListener.onCameraMenuClicked();
                }
            }
        });

        ((TextView) view.findViewById(R.id.btnNeutral)).setText(mContext.getString(R.string.btn_gallery));
        view.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (mListener != null) {
                    mListener.onGalleryMenuClicked();
                }
            }
        });

        // The discard action sits in the positive slot but is drawn with the negative style.
        view.findViewById(R.id.btnPositive).setBackgroundResource(R.drawable.bg_dialog_negative_btn);
        ((TextView) view.findViewById(R.id.btnPositive)).setTextColor(mContext.getResources().getColor(R.color.color_btn_negative_text));
        ((TextView) view.findViewById(R.id.btnPositive)).setText(mContext.getString(R.string.btn_discard));
        view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        ((TextView) view.findViewById(R.id.labelMessage)).setText(mContext.getString(R.string.label_select_image_message));

        try {
            // Ads are enabled only when this resource is exactly "yes"; otherwise the slot is
            // hidden.
            boolean canShowAds = mContext.getResources().getString(R.string.show_ads).equals("yes");
            if(canShowAds) {
                String currAdNetwork = mContext.getResources().getString(R.string.current_ad_network);
                if(currAdNetwork.equals("admob")) {
                    AdmobNativeAdController.getInstance().populateAdmobNativeAd(mContext, view.findViewById(R.id.adFrameLayoutHolder), AdmobNativeAdController.TYPE_MEDIUM);
                } else {
                    // Any network other than "admob" uses AdManager, whose cast requires mContext
                    // to be an AppCompatActivity; the catch swallows a failing cast or load, so
                    // the dialog opens without an ad.
                    AdManager adManager = new AdManager(mContext, (AppCompatActivity) mContext);
                    adManager.loadFacebookNativeAd(view.findViewById(R.id.adFrameLayoutHolder), view.findViewById(R.id.adFrameLayout), 250);
                }
            } else {
                view.findViewById(R.id.adFrameLayoutHolder).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Cancelling closes the dialog without calling either listener method.
        builder.setCancelable(true);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Does nothing when no dialog exists or it is already dismissed.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
