/*
 * Builds the editor screen: a photo image, a frame image, a StickerView, a horizontal frame list
 * and menu buttons whose clicks go to the listeners. bindFrame resizes the StickerView from the
 * holder's measured size, so it needs layout to have run first. The constructor tells the hosting
 * FrameEditingActivity when the first layout has finished, and from then on those sizes are known.
 * The frame list opens through bindFrames and closes on back or on a touch outside it.
 */
package com.prilevio.carphotoframes_photoeditor.view.screen.frame_editing;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilevio.carphotoframes_photoeditor.R;
import com.prilevio.carphotoframes_photoeditor.controller.activity.FrameEditingActivity;
import com.prilevio.carphotoframes_photoeditor.controller.adapter.frame.FrameAdapter;
import com.prilevio.carphotoframes_photoeditor.controller.common.AdapterFactory;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.util.BitmapUtil;
import com.prilevio.carphotoframes_photoeditor.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextDrawableSticker;

import java.util.List;

public class FrameEditingViewImpl extends ObservableBaseViewMvc<FrameEditingView.Listener>
        implements FrameEditingView, FrameAdapter.Listener {

    private final View mEditorHolder;
    private final StickerView mStickerView;
    private final ImageView mImgPhoto;
    private final ImageView mImgFrame;
    /**
     * Its visibility marks the open panel: onBackPressed and dispatchTouchEvent close it by
     * setting GONE.
     */
    private final RecyclerView mListFrames;
    private final FrameAdapter mFrameAdapter;

    public FrameEditingViewImpl(LayoutInflater inflater,
                                @Nullable ViewGroup parent,
                                @NonNull AdapterFactory adapterFactory) {
        setRootView(inflater.inflate(R.layout.activity_frame_editing, parent, false));

        mEditorHolder = findViewById(R.id.editorHolder);
        mStickerView = findViewById(R.id.stickerView);
        mImgPhoto = findViewById(R.id.imgPhoto);
        mImgFrame = findViewById(R.id.imgFrame);
        mListFrames = findViewById(R.id.listFrames);

        mFrameAdapter = adapterFactory.getFrameAdapter(this);
        // A single row, not reversed, so items run left to right.
        mListFrames.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mListFrames.setAdapter(mFrameAdapter);

        mStickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerClicked(Sticker sticker) {
                // Only text stickers react to a tap. They hand back their TextEntity so the
                // listener can edit that text; other sticker types are ignored here.
                if (sticker instanceof TextDrawableSticker) {
                    for (Listener listener : getListeners()) {
                        listener.onAddTextMenuClicked(((TextDrawableSticker) sticker).getTextEntity());
                    }
                }
            }
        });

        findViewById(R.id.btnImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImagePickMenuClicked();
                }
            }
        });
        findViewById(R.id.btnFrames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onFrameMenuClicked();
                }
            }
        });
        findViewById(R.id.btnFilters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onFilterMenuClicked();
                }
            }
        });
        findViewById(R.id.btnStickers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onStickerPickMenuClicked();
                }
            }
        });
        findViewById(R.id.btnText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    // null marks a new text, unlike the entity passed from a tapped text sticker
                    // above.
                    listener.onAddTextMenuClicked(null);
                }
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onSaveMenuClicked();
                }
            }
        });

        // Fires after a layout pass, when mEditorHolder has a real width and height.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once; otherwise every later layout
                // would notify the activity again. The context must be a FrameEditingActivity, or
                // the cast that follows throws ClassCastException.
                getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((FrameEditingActivity) getContext()).onGlobalLayoutFinished();
            }
        });
    }

    @Override
    public void bindImage(Uri imageUri) {
        // fit() waits until mImgPhoto has a size and scales the photo to it. centerCrop fills that
        // size and crops the overflow; Picasso needs fit or resize before centerCrop.
        Picasso.get().load(imageUri).fit().centerCrop().into(mImgPhoto);
    }

    @Override
    public void bindImage(Bitmap bitmap) {
        // Shown as given, with no scaling by Picasso.
        mImgPhoto.setImageBitmap(bitmap);
    }

    @Override
    public void bindFrame(int drawableId) {
        // The editing area takes the frame's aspect ratio, as large as its holder allows.
        Pair<Integer, Integer> size = BitmapUtil.originalSizeOfImage(getContext().getResources(), drawableId);
        // Takes the smaller of the two ratios so both sides fit. Example: a 1080 x 1500 holder and
        // an 800 x 1000 frame give min(1.35, 1.5) = 1.35, so the sticker view becomes 1080 x 1350.
        // Before the first layout the holder reports 0 x 0, which gives scale 0 and a 0 x 0 view.
        float scale = Math.min((float) mEditorHolder.getWidth() / size.first, (float) mEditorHolder.getHeight() / size.second);
        ViewGroup.LayoutParams params = mStickerView.getLayoutParams();
        params.width = Math.round(size.first * scale);
        params.height = Math.round(size.second * scale);
        // setLayoutParams requests a new layout, which applies the new width and height.
        mStickerView.setLayoutParams(params);
        mImgFrame.setImageResource(drawableId);
    }

    @Override
    public void bindFrames(List<Frame> frames) {
        // Only bindFrames makes the list visible; closing is left to onBackPressed and
        // dispatchTouchEvent.
        mFrameAdapter.setFrames(frames);
        mListFrames.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyDatasetChanged() {
        mFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public void addSticker(Sticker sticker) {
        mStickerView.addSticker(sticker);
    }

    @Override
    public void replaceSticker(Sticker sticker) {
        mStickerView.replace(sticker);
    }

    @Override
    public Bitmap getImageContent() {
        return mStickerView.createBitmap();
    }

    @Override
    public boolean onBackPressed() {
        // Example: with the list showing, a first back hides it and returns false, and a second
        // back returns true.
        if (mListFrames.getVisibility() == View.VISIBLE) {
            mListFrames.setVisibility(View.GONE);
            return false;
        }
        return true;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent event) {
        Rect listBounds = new Rect();
        // Only ACTION_DOWN counts, so a gesture that starts inside the list is not cut off when it
        // moves out. getGlobalVisibleRect returns false while the list is hidden, so nothing
        // changes then. A down outside the list's visible bounds hides it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mListFrames.getGlobalVisibleRect(listBounds)
                && !listBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            mListFrames.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFrameItemClicked(Frame frame, int index) {
        // The adapter's click reaches this screen's listeners as onFrameItemSelected, with the
        // same frame and index.
        for (Listener listener : getListeners()) {
            listener.onFrameItemSelected(frame, index);
        }
    }
}
