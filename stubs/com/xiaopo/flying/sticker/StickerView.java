// Small replacement for the xiaopo "flying sticker" StickerView library (this project's stubs/ folder).
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    public interface OnStickerOperationListener {
        void onStickerClicked(Sticker sticker);
    }

    private final List<Sticker> mStickers = new ArrayList<>();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private Sticker mCurrentSticker;
    private Sticker mDragSticker;
    private OnStickerOperationListener mListener;
    private boolean mShowBorder = true;
    private boolean mMoved;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xFF888888);
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        mListener = listener;
        return this;
    }

    public StickerView addSticker(Sticker sticker) {
        int w = getWidth();
        int h = getHeight();
        sticker.getMatrix().reset();
        if (w > 0 && h > 0) {
            float scale = Math.min(1f, Math.min((float) w / sticker.getWidth(), (float) h / sticker.getHeight()));
            sticker.getMatrix().postScale(scale, scale);
            sticker.getMatrix().postTranslate((w - sticker.getWidth() * scale) / 2f,
                    (h - sticker.getHeight() * scale) / 2f);
        }
        mStickers.add(sticker);
        mCurrentSticker = sticker;
        invalidate();
        return this;
    }

    public boolean replace(Sticker sticker) {
        int index = mStickers.indexOf(mCurrentSticker);
        if (mCurrentSticker == null || sticker == null || index < 0) {
            return false;
        }
        sticker.getMatrix().set(mCurrentSticker.getMatrix());
        mStickers.set(index, sticker);
        mCurrentSticker = sticker;
        invalidate();
        return true;
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        mShowBorder = false;
        try {
            draw(new Canvas(bitmap));
        } finally {
            mShowBorder = true;
        }
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : mStickers) {
            sticker.draw(canvas);
        }
        if (mShowBorder && mCurrentSticker != null) {
            float w = mCurrentSticker.getWidth();
            float h = mCurrentSticker.getHeight();
            float[] p = {0, 0, w, 0, w, h, 0, h};
            mCurrentSticker.getMatrix().mapPoints(p);
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], mBorderPaint);
            }
        }
    }

    private Sticker findSticker(float x, float y) {
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            if (mStickers.get(i).contains(x, y)) {
                return mStickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragSticker = findSticker(x, y);
                if (mDragSticker == null) {
                    return false;
                }
                mCurrentSticker = mDragSticker;
                mMoved = false;
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragSticker == null) {
                    return false;
                }
                if (!mMoved && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    mDragSticker.getMatrix().postTranslate(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragSticker == null) {
                    return false;
                }
                if (!mMoved && mListener != null) {
                    mListener.onStickerClicked(mDragSticker);
                }
                mDragSticker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragSticker = null;
                return true;
            default:
                return mDragSticker != null;
        }
    }
}
