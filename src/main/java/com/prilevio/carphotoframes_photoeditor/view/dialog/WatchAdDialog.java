/*
 * Offers to play an ad in exchange for premium content. openDialog inflates the shared simple
 * layout, sets a watch button and a discard button, then fills or hides the ad slot before
 * building and showing an AlertDialog. Watch dismisses the dialog and then calls
 * Listener.onWatchMenuClicked; discard only dismisses. onDestroy closes any showing dialog and
 * clears the context, listener and dialog, so openDialog is unusable after it.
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

public class WatchAdDialog implements DialogViewMvc {

    /**
     * Needed for inflation, strings, ad loading and the builder; null after onDestroy.
     */
    private Context mContext;
    /**
     * Null before the first openDialog; each call overwrites it with a new dialog.
     */
    private AlertDialog mAlertDialog;
    private Listener mListener;

    /**
     * onWatchMenuClicked runs only from the watch button, after dismissal.
     */
    public interface Listener {
        void onWatchMenuClicked();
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

    public WatchAdDialog(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void openDialog(View v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_view, null);

        ((TextView) view.findViewById(R.id.labelTitle)).setText(mContext.getString(R.string.label_watch_ad));

        // INVISIBLE keeps the hidden button's space, leaving two visible buttons.
        view.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        ((TextView) view.findViewById(R.id.btnPositive)).setText(mContext.getString(R.string.btn_discard));
        view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ((TextView) view.findViewById(R.id.btnNeutral)).setText(mContext.getString(R.string.btn_watch));
        view.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // Skipped when the listener is null, either from the constructor or after
                // onDestroy.
                if (mListener != null) {
                    mListener.onWatchMenuClicked();
                }
            }
        });
        ((TextView) view.findViewById(R.id.labelMessage)).setText(mContext.getString(R.string.unlock_premium_text));

        try {
            // Any value except "yes" hides the ad slot.
            boolean canShowAds = mContext.getResources().getString(R.string.show_ads).equals("yes");
            if(canShowAds) {
                String currAdNetwork = mContext.getResources().getString(R.string.current_ad_network);
                if(currAdNetwork.equals("admob")) {
                    AdmobNativeAdController.getInstance().populateAdmobNativeAd(mContext, view.findViewById(R.id.adFrameLayoutHolder), AdmobNativeAdController.TYPE_MEDIUM);
                } else {
                    // Any network other than "admob" takes this branch; mContext must be an
                    // AppCompatActivity for the cast, and a thrown exception is caught so the
                    // dialog still shows.
                    AdManager adManager = new AdManager(mContext, (AppCompatActivity) mContext);
                    adManager.loadFacebookNativeAd(view.findViewById(R.id.adFrameLayoutHolder), view.findViewById(R.id.adFrameLayout), 250);
                }
            } else {
                view.findViewById(R.id.adFrameLayoutHolder).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Back press or an outside touch cancels without calling onWatchMenuClicked.
        builder.setCancelable(true);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Calls before openDialog, or after the dialog is already closed, do nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
