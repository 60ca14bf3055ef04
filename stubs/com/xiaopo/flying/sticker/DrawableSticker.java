// Small replacement for the xiaopo "flying sticker" StickerView library (this project's stubs/ folder).
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable mDrawable;
    private final int mWidth;
    private final int mHeight;

    public DrawableSticker(Drawable drawable) {
        mDrawable = drawable;
        mWidth = drawable.getIntrinsicWidth();
        mHeight = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, mWidth, mHeight);
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }
}
