// Small replacement for the Android-Image-Cropper (theartofdev.edmodo) library (this project's stubs/ folder).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Shows a bitmap (fit-centre) with a crop rectangle kept in image pixel coordinates. */
public class CropImageView extends View {
    public enum Guidelines { ON }

    private Bitmap mBitmap;
    private final Rect mCropRect = new Rect();
    private final Matrix mMatrix = new Matrix();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private int mActiveCorner = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2 * density);
        mGuidePaint.setStyle(Paint.Style.STROKE);
        mGuidePaint.setColor(0xAAFFFFFF);
        mGuidePaint.setStrokeWidth(density);
        mShadePaint.setColor(0x88000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        if (bitmap != null) {
            mCropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            mCropRect.setEmpty();
        }
        invalidate();
    }

    /** The crop rectangle in image pixel coordinates (whole image by default). */
    public Rect getCropRect() {
        return new Rect(mCropRect);
    }

    private boolean updateMatrix() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateMatrix()) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, null);
        RectF r = new RectF(mCropRect);
        mMatrix.mapRect(r);
        RectF img = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(img);
        canvas.drawRect(img.left, img.top, img.right, r.top, mShadePaint);
        canvas.drawRect(img.left, r.bottom, img.right, img.bottom, mShadePaint);
        canvas.drawRect(img.left, r.top, r.left, r.bottom, mShadePaint);
        canvas.drawRect(r.right, r.top, img.right, r.bottom, mShadePaint);
        canvas.drawRect(r, mBorderPaint);
        for (int i = 1; i < 3; i++) {
            float x = r.left + r.width() * i / 3f;
            float y = r.top + r.height() * i / 3f;
            canvas.drawLine(x, r.top, x, r.bottom, mGuidePaint);
            canvas.drawLine(r.left, y, r.right, y, mGuidePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!updateMatrix()) {
            return false;
        }
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        float[] p = {event.getX(), event.getY()};
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActiveCorner = findCorner(event.getX(), event.getY());
                invalidate();
                return mActiveCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mActiveCorner < 0) {
                    return false;
                }
                inverse.mapPoints(p);
                moveCorner(Math.round(p[0]), Math.round(p[1]));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActiveCorner = -1;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /** Corner index 0..3 (TL, TR, BR, BL) within touch distance, or -1. */
    private int findCorner(float x, float y) {
        float[] pts = {mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.top,
                mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.bottom};
        mMatrix.mapPoints(pts);
        float slop = 32 * getResources().getDisplayMetrics().density;
        int best = -1;
        float bestDist = slop;
        for (int i = 0; i < 4; i++) {
            float d = (float) Math.hypot(pts[i * 2] - x, pts[i * 2 + 1] - y);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best;
    }

    private void moveCorner(int x, int y) {
        int min = Math.max(1, Math.min(mBitmap.getWidth(), mBitmap.getHeight()) / 10);
        x = Math.max(0, Math.min(mBitmap.getWidth(), x));
        y = Math.max(0, Math.min(mBitmap.getHeight(), y));
        Rect r = mCropRect;
        if (mActiveCorner == 0 || mActiveCorner == 3) {
            r.left = Math.min(x, r.right - min);
        } else {
            r.right = Math.max(x, r.left + min);
        }
        if (mActiveCorner == 0 || mActiveCorner == 1) {
            r.top = Math.min(y, r.bottom - min);
        } else {
            r.bottom = Math.max(y, r.top + min);
        }
    }
}
