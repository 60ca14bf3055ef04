package com.prilevio.carphotoframes_photoeditor.controller.adapter.myworks;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MyWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The slot type handed to the native ad controller for the ad slots.
     */
    public abstract void setListType(int listType);

    /**
     * An ad slot follows every nativeAdItemInterval works.
     */
    public abstract void setNativeAdItemInterval(int nativeAdItemInterval);

    public abstract void setMyWorks(List<String> myWorks);
}
