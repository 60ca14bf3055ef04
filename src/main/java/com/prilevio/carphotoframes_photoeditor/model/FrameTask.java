/*
 * Builds the frame list from the R.array.frames resource on the calling thread, reading each
 * frame's locked flag from AppSharedUtil. It then hands the list to runOnMainThread, which stores
 * it and notifies the listeners. Until that runnable runs, isFramesLoaded is false and
 * getFrameList returns the initial empty list. An empty resource array leads to onFramesEmpty
 * instead of onFramesLoaded.
 */
package com.prilevio.carphotoframes_photoeditor.model;

import android.content.Context;
import android.content.res.TypedArray;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.application.GlobalApplication;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.util.AppSharedUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Frames from R.array.frames, each with its index as id. The first FREE_FRAME_COUNT start
 * unlocked; the others stay locked until a reward stores false under "<id>_<drawableId>".
 */
public class FrameTask extends BaseObservableTask<FrameTask.Listener> {

    public interface Listener {
        void onFramesLoaded(List<Frame> frameList);

        void onFramesEmpty();
    }

    private static final int FREE_FRAME_COUNT = 3;

    private List<Frame> mFrameList = new ArrayList<>();
    private boolean mFramesLoaded;

    public void loadFrames() {
        Context context = GlobalApplication.getInstance();
        AppSharedUtil sharedUtil = AppSharedUtil.getInstance(context);
        TypedArray array = context.getResources().obtainTypedArray(R.array.frames);
        final List<Frame> frames = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Frame frame = new Frame();
            frame.setId(i);
            // getResourceId returns 0 for an entry that is not a resource reference.
            frame.setDrawableId(array.getResourceId(i, 0));
            frame.setType(Frame.TYPE_FRAME);
            // The key pairs the index with the drawable id, so a stored unlock applies only while
            // the same drawable sits at the same index. Example: for i = 4 the default is true (4
            // >= 3), so the frame stays locked unless the key "4_" plus its drawable id holds
            // false. For i = 1 the default is false.
            frame.setLocked(sharedUtil.getBoolValue(i + "_" + frame.getDrawableId(), i >= FREE_FRAME_COUNT));
            frames.add(frame);
        }
        // The TypedArray must be recycled after use; the ids already copied into the frames stay
        // valid.
        array.recycle();

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Both fields are set only here, on the main thread, so the list and the loaded
                // flag change together.
                mFrameList = frames;
                mFramesLoaded = true;
                for (Listener listener : getListeners()) {
                    if (frames.isEmpty()) {
                        listener.onFramesEmpty();
                    } else {
                        listener.onFramesLoaded(frames);
                    }
                }
            }
        });
    }

    public boolean isFramesLoaded() {
        return mFramesLoaded;
    }

    public List<Frame> getFrameList() {
        return mFrameList;
    }
}
