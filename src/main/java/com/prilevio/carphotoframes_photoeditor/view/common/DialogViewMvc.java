/*
 * Contract for a view that opens a dialog, dismisses it and tears down.
 */
package com.prilevio.carphotoframes_photoeditor.view.common;

import android.view.View;

public interface DialogViewMvc {
    void openDialog(View view);

    void dismissDialog();

    void onDestroy();
}
