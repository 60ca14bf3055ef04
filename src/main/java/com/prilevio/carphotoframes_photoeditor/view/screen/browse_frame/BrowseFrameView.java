package com.prilevio.carphotoframes_photoeditor.view.screen.browse_frame;

import androidx.appcompat.widget.Toolbar;

import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.view.common.ObservableViewMvc;

import java.util.List;

/**
 * Grid of frames; callers choose one of three states: loading, frames or empty.
 */
public interface BrowseFrameView extends ObservableViewMvc<BrowseFrameView.Listener> {
    interface Listener {
        void onFrameItemClicked(Frame frame, int frameNum);
    }

    Toolbar getToolbar();

    void showProgressBar();

    void bindFrames(List<Frame> frames);

    void bindEmptyView();

    /**
     * Redraws the frames already bound, e.g. after one was unlocked.
     */
    void notifyDatasetChanged();
}
