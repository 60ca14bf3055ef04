/*
 * Contract for the home screen view: observers get one callback per menu button, and the screen
 * exposes its toolbar and accepts an array of slider image ids.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.home;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.prilevio.carphotoframes_photoeditor.view.common.ObservableViewMvc;

public interface HomeView extends ObservableViewMvc<HomeView.Listener> {
    interface Listener {
        void onBrowseFrameMenuClicked();
        void onMyWorksMenuClicked();
        void onRateUsMenuClicked();
        void onMoreAppsMenuClicked();

    }

    Toolbar getToolbar();

    void bindSliderImages(@NonNull int[] sliderImages);
}
