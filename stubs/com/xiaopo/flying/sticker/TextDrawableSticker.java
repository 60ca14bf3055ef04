// Small replacement for the xiaopo "flying sticker" StickerView library (this project's stubs/ folder).
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class TextDrawableSticker extends DrawableSticker {
    private TextEntity mTextEntity;

    public TextDrawableSticker(Drawable drawable) {
        super(drawable);
    }

    public void setTextEntity(TextEntity textEntity) {
        mTextEntity = textEntity;
    }

    public TextEntity getTextEntity() {
        return mTextEntity;
    }
}
