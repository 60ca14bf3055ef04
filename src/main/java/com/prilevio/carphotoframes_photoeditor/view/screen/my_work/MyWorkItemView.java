/*
 * Contract for one saved-work grid cell, which shows an image from a file path and reports a click
 * along with that path.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.my_work;

import com.prilevio.carphotoframes_photoeditor.view.common.ObservableViewMvc;

public interface MyWorkItemView extends ObservableViewMvc<MyWorkItemView.Listener> {
    void bindImage(String imageLocation);

    public interface Listener {
        void onWorkItemClicked(String imageLocation);
    }
}
