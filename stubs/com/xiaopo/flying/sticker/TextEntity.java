// Small replacement for the xiaopo "flying sticker" StickerView library (this project's stubs/ folder).
package com.xiaopo.flying.sticker;

import java.io.Serializable;

public class TextEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mText;
    private final int mColor;

    public TextEntity(String text, int color) {
        mText = text;
        mColor = color;
    }

    public String getText() {
        return mText;
    }

    public int getColor() {
        return mColor;
    }
}
