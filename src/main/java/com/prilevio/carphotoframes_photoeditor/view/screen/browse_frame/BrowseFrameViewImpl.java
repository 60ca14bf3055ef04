/*
 * Inflates the frame-browsing screen and shows frames in a three-column grid through a
 * FrameAdapter, forwarding the adapter's item clicks to its own listeners. The progress bar, the
 * grid and the empty container are shown one at a time. Each state method sets all three
 * visibilities, so the result never depends on the state before it.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.adapter.frame.FrameAdapter;
import com.prilevio.carphotoframes_photoeditor.controller.common.AdapterFactory;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.view.common.ObservableBaseViewMvc;

import java.util.List;

public class BrowseFrameViewImpl extends ObservableBaseViewMvc<BrowseFrameView.Listener>
        implements BrowseFrameView, FrameAdapter.Listener {

    private final RecyclerView mListFrames;
    private final View mEmptyContainer;
    private final ProgressBar mProgressBar;
    private final FrameAdapter mFrameAdapter;

    public BrowseFrameViewImpl(LayoutInflater inflater,
                               @Nullable ViewGroup parent,
                               @NonNull AdapterFactory adapterFactory) {
        // Passing false for attachToRoot leaves attaching to the caller. The root must be set
        // before the findViewById calls below.
        setRootView(inflater.inflate(R.layout.activity_browse_frame, parent, false));

        mListFrames = findViewById(R.id.listFrames);
        mEmptyContainer = findViewById(R.id.emptyContainer);
        mProgressBar = findViewById(R.id.progressBar);

        // This view is the adapter's listener, which is how item clicks reach onFrameItemClicked.
        mFrameAdapter = adapterFactory.getFrameAdapter(this);
        // Three columns per row; six frames fill two rows.
        mListFrames.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mListFrames.setAdapter(mFrameAdapter);
    }

    @Override
    public Toolbar getToolbar() {
        // Looked up on each call rather than kept in a field.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void showProgressBar() {
        // Hiding the grid and empty view too means a reload from any state shows only the spinner.
        mProgressBar.setVisibility(View.VISIBLE);
        mListFrames.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.GONE);
    }

    @Override
    public void bindFrames(List<Frame> frames) {
        mProgressBar.setVisibility(View.GONE);
        mListFrames.setVisibility(View.VISIBLE);
        mEmptyContainer.setVisibility(View.GONE);
        // The visibilities change first, so the grid is already visible when the adapter gets the
        // frames.
        mFrameAdapter.setFrames(frames);
    }

    @Override
    public void bindEmptyView() {
        mProgressBar.setVisibility(View.GONE);
        mListFrames.setVisibility(View.GONE);
        mEmptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyDatasetChanged() {
        // Rebinds every item from the list the adapter already holds; no new list is passed.
        mFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFrameItemClicked(Frame frame, int index) {
        for (Listener listener : getListeners()) {
            // The adapter's click is passed on unchanged, with the same frame and position.
            listener.onFrameItemClicked(frame, index);
        }
    }
}
