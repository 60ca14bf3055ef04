package com.prilevio.carphotoframes_photoeditor.view.screen.frame_editing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;

import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;
import com.prilevio.carphotoframes_photoeditor.view.common.ObservableViewMvc;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextEntity;

import java.util.List;

/**
 * The editor: a photo under a frame with stickers over both, a menu, and one list that shows
 * either the frames or the filter previews.
 */
public interface FrameEditingView extends ObservableViewMvc<FrameEditingView.Listener> {
    interface Listener {
        void onImagePickMenuClicked();

        void onFrameMenuClicked();

        void onFilterMenuClicked();

        void onStickerPickMenuClicked();

        /**
         * textEntity is null for new text, or the entity of the tapped text sticker to edit it.
         */
        void onAddTextMenuClicked(TextEntity textEntity);

        void onSaveMenuClicked();

        void onFrameItemSelected(Frame frame, int index);
    }

    void bindImage(Uri imageUri);

    void bindImage(Bitmap bitmap);

    void bindFrame(int drawableId);

    void bindFrames(List<Frame> frames);

    void notifyDatasetChanged();

    void addSticker(Sticker sticker);

    void replaceSticker(Sticker sticker);

    /**
     * The photo, frame and stickers composed into one bitmap.
     */
    Bitmap getImageContent();

    /**
     * True only when nothing is left to close.
     */
    boolean onBackPressed();

    void dispatchTouchEvent(MotionEvent event);
}
