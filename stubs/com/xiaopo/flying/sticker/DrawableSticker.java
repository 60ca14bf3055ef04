// Small replacement for the xiaopo "flying sticker" StickerView library (this project's stubs/ folder).
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable mDrawable;
    private final int mWidth;
    private final int mHeight;

    public DrawableSticker(Drawable drawable) {
        mDrawable = drawable;
        mWidth = size(drawable.getIntrinsicWidth(), drawable.getBounds().width());
        mHeight = size(drawable.getIntrinsicHeight(), drawable.getBounds().height());
        drawable.setBounds(0, 0, mWidth, mHeight);
    }

    private static int size(int intrinsic, int bounds) {
        return intrinsic > 0 ? intrinsic : bounds > 0 ? bounds : 100;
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
