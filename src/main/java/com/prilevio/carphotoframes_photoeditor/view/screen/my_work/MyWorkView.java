/*
 * Contract for the saved-works screen: it switches between a progress state, a list state and an
 * empty state, binds image paths, and reports which item was tapped.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.my_work;

import androidx.appcompat.widget.Toolbar;

import com.prilevio.carphotoframes_photoeditor.view.common.ObservableViewMvc;

import java.util.List;

public interface MyWorkView extends ObservableViewMvc<MyWorkView.Listener>{
    interface Listener {
        void onWorkItemClicked(String imagePath);
    }

    Toolbar getToolbar();
    void bindMyWorks(List<String> imagePaths);
    void bindEmptyItem();
    void showProgressBar();
}
