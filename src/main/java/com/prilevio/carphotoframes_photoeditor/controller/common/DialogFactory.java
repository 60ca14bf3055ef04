/*
 * Creates the app's dialogs, each bound to the context this factory was made with and to the
 * listener the caller passes; callers receive them as DialogViewMvc.
 */
package com.prilevio.carphotoframes_photoeditor.controller.common;

import android.content.Context;

import com.prilevio.carphotoframes_photoeditor.view.common.DialogViewMvc;
import com.prilevio.carphotoframes_photoeditor.view.dialog.AppSettingsDialog;
import com.prilevio.carphotoframes_photoeditor.view.dialog.DeleteConfirmationDialog;
import com.prilevio.carphotoframes_photoeditor.view.dialog.ExitDialog;
import com.prilevio.carphotoframes_photoeditor.view.dialog.ImagePickerDialog;
import com.prilevio.carphotoframes_photoeditor.view.dialog.WatchAdDialog;

public class DialogFactory {

    private final Context mContext;

    /**
     * The composition root passes its activity here, so every dialog is built on an activity
     * context.
     */
    public DialogFactory(Context context) {
        mContext = context;
    }

    /**
     * Each call builds a new dialog; nothing here is cached or reused.
     */
    public DialogViewMvc getAppSettingsDialog(AppSettingsDialog.Listener listener) {
        return new AppSettingsDialog(mContext, listener);
    }

    public DialogViewMvc getExitDialog(ExitDialog.Listener listener) {
        return new ExitDialog(mContext, listener);
    }

    public DialogViewMvc getWatchAdDialog(WatchAdDialog.Listener listener) {
        return new WatchAdDialog(mContext, listener);
    }

    public DialogViewMvc getImagePickerDialog(ImagePickerDialog.Listener listener) {
        return new ImagePickerDialog(mContext, listener);
    }

    public DialogViewMvc getDeleteConfirmationDialog(DeleteConfirmationDialog.Listener listener) {
        return new DeleteConfirmationDialog(mContext, listener);
    }
}
