/*
 * Lays out saved works in a staggered grid with ad slots placed between them. getItemViewType,
 * getItemCount and workIndexOf share one mapping from adapter positions to works, which applies
 * only while hasAds() holds; otherwise positions map one to one. Ad slots are filled on bind,
 * either by the AdMob native controller or by AdManager, as a string resource chooses. Work cells
 * report clicks back through this adapter to its listener.
 */
package com.prilevio.carphotoframes_photoeditor.controller.adapter.myworks;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;
import com.prilevio.carphotoframes_photoeditor.controller.common.ViewMvcFactory;
import com.prilevio.carphotoframes_photoeditor.util.AdManager;
import com.prilevio.carphotoframes_photoeditor.view.screen.my_work.MyWorkItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved works, with a full-width native ad slot after every nativeAdItemInterval works when ads
 * are on.
 */
public class MyWorksAdapterImpl extends MyWorksAdapter implements MyWorkItemView.Listener {

    public interface Listener {
        void onWorkItemClicked(String imagePath);
    }

    private static final int VIEW_TYPE_WORK = 0;
    private static final int VIEW_TYPE_AD = 1;

    private final LayoutInflater mLayoutInflater;
    private final boolean mShowNativeAds;
    private final Listener mListener;
    private final ViewMvcFactory mViewMvcFactory;
    private List<String> mMyWorks = new ArrayList<>();
    private int mListType;
    private int mNativeAdItemInterval;

    public MyWorksAdapterImpl(LayoutInflater layoutInflater,
                              boolean showNativeAds,
                              Listener listener,
                              ViewMvcFactory viewMvcFactory) {
        mLayoutInflater = layoutInflater;
        Context context = layoutInflater.getContext();
        // Ads need both the caller's flag and a show_ads string resource equal to "yes". If either
        // is off, ad slots stay off for this adapter's whole life.
        mShowNativeAds = showNativeAds
                && context.getResources().getString(R.string.show_ads).equals("yes");
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setListType(int listType) {
        // Takes effect only at the next bind, since nothing is notified here.
        mListType = listType;
    }

    @Override
    public void setNativeAdItemInterval(int nativeAdItemInterval) {
        mNativeAdItemInterval = nativeAdItemInterval;
        notifyDataSetChanged();
    }

    @Override
    public void setMyWorks(List<String> myWorks) {
        mMyWorks = myWorks;
        notifyDataSetChanged();
    }

    /**
     * An interval of zero or less disables ad slots, and this check runs before any division by
     * the interval.
     */
    private boolean hasAds() {
        return mShowNativeAds && mNativeAdItemInterval > 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With an interval of 3, every fourth position is an ad: (3+1)%4 and (7+1)%4 are 0, so
        // positions 3 and 7 are ads and positions 0–2 and 4–6 are works.
        return hasAds() && (position + 1) % (mNativeAdItemInterval + 1) == 0 ? VIEW_TYPE_AD : VIEW_TYPE_WORK;
    }

    @Override
    public int getItemCount() {
        // Adds one ad per full group of works, so an ad can end the list but never follows a
        // partial group. For example, 7 works with interval 3 give 7 + 2 = 9 positions, and the
        // last one is work 6.
        return mMyWorks.size() + (hasAds() ? mMyWorks.size() / mNativeAdItemInterval : 0);
    }

    /**
     * The index in the works list of the work shown at this position, skipping the ad slots
     * before it.
     */
    private int workIndexOf(int position) {
        // Subtracts the ad slots at or before the position. With interval 3, position 8 gives 8 -
        // 9/4 = 6 and position 4 gives 4 - 5/4 = 3.
        return hasAds() ? position - (position + 1) / (mNativeAdItemInterval + 1) : position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            LinearLayout adContainer = (LinearLayout) mLayoutInflater.inflate(R.layout.item_my_work_ad, parent, false);
            ((StaggeredGridLayoutManager.LayoutParams) adContainer.getLayoutParams()).setFullSpan(true);
            return new AdViewHolder(adContainer);
        }
        MyWorkItemView itemView = mViewMvcFactory.getMyWorkItemView(parent);
        // The adapter listens to each item view, so clicks reach mListener without the view
        // knowing about it.
        itemView.registerListener(this);
        return new WorkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            Context context = holder.itemView.getContext();
            LinearLayout adContainer = (LinearLayout) holder.itemView;
            if (context.getResources().getString(R.string.current_ad_network).equals("admob")) {
                AdmobNativeAdController.getInstance().populateAdmobNativeAd(context, adContainer, mListType);
            } else {
                // This cast needs the item view's context to be the Activity itself, not a wrapper
                // around it.
                new AdManager(context, (Activity) context).loadNativeAd(
                        adContainer, ((AdViewHolder) holder).mAdFrame, mShowNativeAds);
            }
        } else {
            ((WorkViewHolder) holder).mItemView.bindImage(mMyWorks.get(workIndexOf(position)));
        }
    }

    @Override
    public void onWorkItemClicked(String imageLocation) {
        mListener.onWorkItemClicked(imageLocation);
    }

    private static class WorkViewHolder extends RecyclerView.ViewHolder {
        private final MyWorkItemView mItemView;

        WorkViewHolder(MyWorkItemView itemView) {
            super(itemView.getRootView());
            mItemView = itemView;
        }
    }

    private static class AdViewHolder extends RecyclerView.ViewHolder {
        // Kept here because a filled slot no longer holds its placeholder.
        private final FrameLayout mAdFrame;

        AdViewHolder(LinearLayout adContainer) {
            super(adContainer);
            mAdFrame = adContainer.findViewById(R.id.adFrameLayout);
        }
    }
}
