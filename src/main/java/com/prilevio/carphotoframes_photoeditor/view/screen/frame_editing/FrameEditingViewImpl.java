package com.prilevio.carphotoframes_photoeditor.view.screen.frame_editing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prilevio.carphotoframes_photoeditor.controller.common.AdapterFactory;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.view.common.ObservableBaseViewMvc;
import com.xiaopo.flying.sticker.Sticker;

import java.util.List;

// PLACEHOLDER: to be written
public class FrameEditingViewImpl extends ObservableBaseViewMvc<FrameEditingView.Listener> implements FrameEditingView {

    public FrameEditingViewImpl(LayoutInflater inflater, ViewGroup parent, AdapterFactory adapterFactory) {
        setRootView(new FrameLayout(inflater.getContext()));
    }

    @Override public void bindImage(Uri imageUri) { }
    @Override public void bindImage(Bitmap bitmap) { }
    @Override public void bindFrame(int drawableId) { }
    @Override public void bindFrames(List<Frame> frames) { }
    @Override public void notifyDatasetChanged() { }
    @Override public void addSticker(Sticker sticker) { }
    @Override public void replaceSticker(Sticker sticker) { }
    @Override public Bitmap getImageContent() { return null; }
    @Override public boolean onBackPressed() { return true; }
    @Override public void dispatchTouchEvent(MotionEvent event) { }
}
