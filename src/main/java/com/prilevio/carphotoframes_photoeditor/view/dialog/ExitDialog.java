/*
 * Asks the user whether to exit. openDialog inflates the shared simple layout, labels the buttons
 * no and yes, fills the message, then handles the ad slot before building and showing an
 * AlertDialog. Yes dismisses and then calls Listener.onExitClicked; no only dismisses. onDestroy
 * dismisses a showing dialog and drops the context, listener and dialog references, after which
 * openDialog cannot be used.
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

public class ExitDialog implements DialogViewMvc {

    /**
     * Source of the inflater, strings, ad loading and the dialog builder; null after onDestroy.
     */
    private Context mContext;
    /**
     * Holds only the dialog from the latest openDialog call.
     */
    private AlertDialog mAlertDialog;
    private Listener mListener;

    /**
     * onExitClicked fires only after a yes tap, once the dialog is dismissed.
     */
    public interface Listener {
        void onExitClicked();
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

    public ExitDialog(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void openDialog(View v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_view, null);

        ((TextView) view.findViewById(R.id.labelTitle)).setText(mContext.getString(R.string.exit_dialog_title));

        // The third button is made INVISIBLE, not GONE, so its space remains.
        view.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        ((TextView) view.findViewById(R.id.btnPositive)).setText(mContext.getString(R.string.no));
        view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ((TextView) view.findViewById(R.id.btnNeutral)).setText(mContext.getString(R.string.yes));
        view.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // Skipped when no listener was given or after onDestroy.
                if (mListener != null) {
                    mListener.onExitClicked();
                }
            }
        });
        ((TextView) view.findViewById(R.id.labelMessage)).setText(mContext.getString(R.string.exit_dialog_message));

        try {
            // Only the exact value "yes" enables ads; anything else hides the slot.
            boolean canShowAds = mContext.getResources().getString(R.string.show_ads).equals("yes");
            if(canShowAds) {
                String currAdNetwork = mContext.getResources().getString(R.string.current_ad_network);
                if(currAdNetwork.equals("admob")) {
                    AdmobNativeAdController.getInstance().populateAdmobNativeAd(mContext, view.findViewById(R.id.adFrameLayoutHolder), AdmobNativeAdController.TYPE_MEDIUM);
                } else {
                    // Networks other than "admob" use AdManager, which requires mContext to be an
                    // AppCompatActivity; a failing cast or load is caught and the dialog still
                    // opens.
                    AdManager adManager = new AdManager(mContext, (AppCompatActivity) mContext);
                    adManager.loadFacebookNativeAd(view.findViewById(R.id.adFrameLayoutHolder), view.findViewById(R.id.adFrameLayout), 250);
                }
            } else {
                view.findViewById(R.id.adFrameLayoutHolder).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Back press or an outside tap cancels without calling onExitClicked.
        builder.setCancelable(true);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    @Override
    public void dismissDialog() {
        // A no-op when nothing has been shown or the dialog is already closed.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
