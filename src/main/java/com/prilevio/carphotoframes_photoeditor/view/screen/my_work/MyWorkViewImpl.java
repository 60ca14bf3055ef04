/*
 * Builds the saved-works screen around a two-column staggered grid whose adapter comes from the
 * injected AdapterFactory. The view registers itself as the adapter's listener and forwards each
 * item tap to its own observers, so callers only deal with MyWorkView.Listener. Each of
 * showProgressBar, bindMyWorks and bindEmptyItem makes exactly one of the progress bar, the list
 * and the empty container visible. A banner ad is requested once, in the constructor.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;
import com.prilevio.carphotoframes_photoeditor.controller.adapter.EqualSpacingItemDecoration;
import com.prilevio.carphotoframes_photoeditor.controller.adapter.myworks.MyWorksAdapter;
import com.prilevio.carphotoframes_photoeditor.controller.adapter.myworks.MyWorksAdapterImpl;
import com.prilevio.carphotoframes_photoeditor.controller.common.AdapterFactory;
import com.prilevio.carphotoframes_photoeditor.controller.common.ViewMvcFactory;
import com.prilevio.carphotoframes_photoeditor.util.AdManager;
import com.prilevio.carphotoframes_photoeditor.view.common.ObservableBaseViewMvc;

import java.util.List;

public class MyWorkViewImpl extends ObservableBaseViewMvc<MyWorkView.Listener> implements MyWorkView, MyWorksAdapterImpl.Listener {
    private RecyclerView mListMyWorks;
    private MyWorksAdapter mMyWorksAdapter;
    private ViewGroup emptyContainer;
    private ProgressBar mProgressBar;

    public MyWorkViewImpl(LayoutInflater inflater,
                          @Nullable ViewGroup parent,
                          @NonNull AdapterFactory adapterFactory,
                          @NonNull ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.activity_my_work, parent, false));

        mListMyWorks = findViewById(R.id.listMyWorks);
        emptyContainer = findViewById(R.id.emptyContainer);
        mProgressBar = findViewById(R.id.adProgress);
        // Passing this makes the adapter report item clicks back through onWorkItemClicked below.
        mMyWorksAdapter = adapterFactory.getMyWorksAdapter(true, this, viewMvcFactory);


        // Configured before setAdapter, so the list's first layout already uses the small ad type
        // and the interval.
        mMyWorksAdapter.setListType(AdmobNativeAdController.TYPE_SMALL);
        mMyWorksAdapter.setNativeAdItemInterval(6);

        mListMyWorks.addItemDecoration(new EqualSpacingItemDecoration(12, 2));
        // Two columns scrolling vertically; a staggered layout lets cells of different heights sit
        // unevenly, which suits previews scaled to a fixed width.
        mListMyWorks.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Declares that adapter content changes do not change the RecyclerView's own size, which
        // lets it skip a full relayout when items change.
        mListMyWorks.setHasFixedSize(true);
        mListMyWorks.setAdapter(mMyWorksAdapter);

        // The cast requires the context to be an AppCompatActivity; there is no try here, so a
        // mismatch throws out of the constructor.
        AdManager adMgr = new AdManager(getContext(), (AppCompatActivity) getContext());
        adMgr.loadBannerAd(findViewById(R.id.lyt_banner_Container));

    }

    @Override
    public void bindMyWorks(List<String> imagePaths) {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
        // The list is made visible even for an empty list of paths, so the result is an empty grid
        // rather than the empty container.
        mMyWorksAdapter.setMyWorks(imagePaths);
    }

    @Override
    public void bindEmptyItem() {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }


    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onWorkItemClicked(String imagePath) {
        for(MyWorkView.Listener listener : getListeners()) {
            listener.onWorkItemClicked(imagePath);
        }
    }
}
