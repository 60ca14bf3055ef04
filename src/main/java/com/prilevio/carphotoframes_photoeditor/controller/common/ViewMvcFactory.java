/*
 * Creates the view objects for each screen and for the my-works item cells, all inflating through
 * the one LayoutInflater this factory was given. Screens that show lists also receive an
 * AdapterFactory to build their adapters, and the my-works screen also receives this factory.
 */
package com.prilevio.carphotoframes_photoeditor.controller.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.prilevio.carphotoframes_photoeditor.view.screen.browse_frame.BrowseFrameView;
import com.prilevio.carphotoframes_photoeditor.view.screen.browse_frame.BrowseFrameViewImpl;
import com.prilevio.carphotoframes_photoeditor.view.screen.frame_editing.FrameEditingView;
import com.prilevio.carphotoframes_photoeditor.view.screen.frame_editing.FrameEditingViewImpl;
import com.prilevio.carphotoframes_photoeditor.view.screen.home.HomeView;
import com.prilevio.carphotoframes_photoeditor.view.screen.home.HomeViewImpl;
import com.prilevio.carphotoframes_photoeditor.view.screen.my_work.MyWorkItemView;
import com.prilevio.carphotoframes_photoeditor.view.screen.my_work.MyWorkItemViewImpl;
import com.prilevio.carphotoframes_photoeditor.view.screen.my_work.MyWorkView;
import com.prilevio.carphotoframes_photoeditor.view.screen.my_work.MyWorkViewImpl;
import com.prilevio.carphotoframes_photoeditor.view.screen.share.ShareView;
import com.prilevio.carphotoframes_photoeditor.view.screen.share.ShareViewImpl;

public class ViewMvcFactory {

    private final LayoutInflater mLayoutInflater;

    public ViewMvcFactory(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    /**
     * The parent may be null, as the annotation allows; list rows are built with their
     * RecyclerView as the parent instead.
     */
    public HomeView getHomeView(@Nullable ViewGroup parent) {
        return new HomeViewImpl(mLayoutInflater, parent);
    }

    public BrowseFrameView getBrowseFrameView(@Nullable ViewGroup parent, AdapterFactory adapterFactory) {
        return new BrowseFrameViewImpl(mLayoutInflater, parent, adapterFactory);
    }

    public FrameEditingView getFrameEditingView(@Nullable ViewGroup parent, AdapterFactory adapterFactory) {
        return new FrameEditingViewImpl(mLayoutInflater, parent, adapterFactory);
    }

    public MyWorkView getMyWorkView(@Nullable ViewGroup parent, AdapterFactory adapterFactory) {
        // Passes itself on; MyWorksAdapterImpl takes a ViewMvcFactory and builds its work cells
        // with getMyWorkItemView().
        return new MyWorkViewImpl(mLayoutInflater, parent, adapterFactory, this);
    }

    /**
     * MyWorksAdapterImpl calls this once for each work cell it creates, passing the RecyclerView
     * as parent; every call builds a new view.
     */
    public MyWorkItemView getMyWorkItemView(@Nullable ViewGroup parent) {
        return new MyWorkItemViewImpl(mLayoutInflater, parent);
    }

    public ShareView getShareView(@Nullable ViewGroup parent) {
        return new ShareViewImpl(mLayoutInflater, parent);
    }
}
