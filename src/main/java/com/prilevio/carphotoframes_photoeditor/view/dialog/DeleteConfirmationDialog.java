/*
 * Asks the user to confirm deleting an image. openDialog inflates the shared simple layout with a
 * title, message and two visible buttons, then loads an ad into its slot or hides the slot,
 * depending on string resources. The delete button dismisses the dialog and then calls
 * Listener.onDeleteMenuClicked; discard only dismisses. onDestroy closes any showing dialog and
 * nulls the context, listener and dialog, so the object cannot reopen afterwards.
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

public class DeleteConfirmationDialog implements DialogViewMvc {

    /**
     * Needed by every step of openDialog; cleared by onDestroy.
     */
    private Context mContext;
    /**
     * Set anew on every openDialog call; null before the first one and after onDestroy.
     */
    private AlertDialog mAlertDialog;
    private Listener mListener;

    public interface Listener {
        void onDeleteMenuClicked();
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

    public DeleteConfirmationDialog(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void openDialog(View v) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_view, null);

        ((TextView) view.findViewById(R.id.labelTitle)).setText(mContext.getString(R.string.label_delete));

        // Hides the third button but keeps its space, leaving the discard and delete buttons.
        view.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);

        ((TextView) view.findViewById(R.id.btnPositive)).setText(mContext.getString(R.string.btn_discard));
        view.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ((TextView) view.findViewById(R.id.btnNeutral)).setText(mContext.getString(R.string.btn_delete));
        view.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is gone before the caller starts the delete.
                dismissDialog();
                // Guards against a null listener from the constructor or one cleared by onDestroy.
                if (mListener != null) {
                    mListener.onDeleteMenuClicked();
                }
            }
        });
        ((TextView) view.findViewById(R.id.labelMessage)).setText(mContext.getString(R.string.delete_image_confirm));


        try {
            // The ad slot is filled only when this resource equals "yes"; otherwise it is hidden.
            boolean canShowAds = mContext.getResources().getString(R.string.show_ads).equals("yes");
            if(canShowAds) {
                String currAdNetwork = mContext.getResources().getString(R.string.current_ad_network);
                if(currAdNetwork.equals("admob")) {
                    AdmobNativeAdController.getInstance().populateAdmobNativeAd(mContext, view.findViewById(R.id.adFrameLayoutHolder), AdmobNativeAdController.TYPE_MEDIUM);
                } else {
                    // The ad-slot holder and the inner frame are passed separately; a context that
                    // is not an AppCompatActivity makes the cast throw, which the catch swallows
                    // so the dialog still shows.
                    AdManager adManager = new AdManager(mContext, (AppCompatActivity) mContext);
                    adManager.loadFacebookNativeAd(view.findViewById(R.id.adFrameLayoutHolder), view.findViewById(R.id.adFrameLayout), 250);
                }
            } else {
                view.findViewById(R.id.adFrameLayoutHolder).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // A cancel closes the dialog without reaching the listener.
        builder.setCancelable(true);
        builder.setView(view);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Repeated calls, or calls before openDialog, do nothing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
