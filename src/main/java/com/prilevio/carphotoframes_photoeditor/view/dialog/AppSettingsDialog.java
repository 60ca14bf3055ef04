/*
 * Shows a dialog asking the user to open the app settings. openDialog inflates the shared simple
 * layout, fills its texts and buttons, optionally fills an ad slot, then builds and shows an
 * AlertDialog stored in mAlertDialog. The settings button dismisses the dialog before notifying
 * the Listener, and the discard button only dismisses it. onDestroy clears every reference, so
 * openDialog must not run after it.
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

public class AppSettingsDialog implements DialogViewMvc {

    /**
     * Used for inflation, string lookup, ad loading and the dialog builder; null after onDestroy.
     */
    private Context mContext;
    /**
     * Null until the first openDialog; each call replaces it, so dismissDialog reaches only the
     * latest dialog.
     */
    private AlertDialog mAlertDialog;
    private Listener mListener;

    /**
     * Its method runs only from the settings button, after the dialog has been dismissed.
     */
    public interface Listener {
        void onOpenAppSettingsMenuClicked();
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

    public AppSettingsDialog(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void openDialog(View v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_view, null);

        ((TextView) view.findViewById(R.id.labelTitle)).setText(mContext.getString(R.string.label_app_settings));

        // INVISIBLE rather than GONE, so the unused button's holder still takes up its space in
        // the layout.
        view.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        ((TextView) view.findViewById(R.id.btnPositive)).setText(mContext.getString(R.string.btn_discard));
        view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ((TextView) view.findViewById(R.id.btnNeutral)).setText(mContext.getString(R.string.btn_settings));
        view.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // The listener is null if the caller passed null or after onDestroy.
                if (mListener != null) {
                    mListener.onOpenAppSettingsMenuClicked();
                }
            }
        });
        ((TextView) view.findViewById(R.id.labelMessage)).setText(mContext.getString(R.string.open_app_settings));

        try {
            // Any value other than exactly "yes" takes the else branch and hides the ad slot.
            boolean canShowAds = mContext.getResources().getString(R.string.show_ads).equals("yes");
            if(canShowAds) {
                String currAdNetwork = mContext.getResources().getString(R.string.current_ad_network);
                if(currAdNetwork.equals("admob")) {
                    AdmobNativeAdController.getInstance().populateAdmobNativeAd(mContext, view.findViewById(R.id.adFrameLayoutHolder), AdmobNativeAdController.TYPE_MEDIUM);
                } else {
                    // Any network name other than "admob" comes here; the cast requires mContext
                    // to be an AppCompatActivity, and if the cast or ad loading throws, the
                    // exception is caught and the dialog still opens.
                    AdManager adManager = new AdManager(mContext, (AppCompatActivity) mContext);
                    adManager.loadFacebookNativeAd(view.findViewById(R.id.adFrameLayoutHolder), view.findViewById(R.id.adFrameLayout), 250);
                }
            } else {
                view.findViewById(R.id.adFrameLayoutHolder).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Back press or an outside touch closes the dialog without calling the listener.
        builder.setCancelable(true);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Does nothing before the first openDialog or once the dialog is dismissed, so the buttons
        // and onDestroy can all call it.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
