/*
 * loadFilteredPreviews() decodes a small copy of the photo on a new thread, renders one preview
 * per filter into Frame items, then publishes the list and the loaded flag on the main thread,
 * where callers read isFilteredPreviewLoaded() and getFilterList(). getFilteredBitmap() later
 * decodes the photo at a larger size and applies the chosen filter on the calling thread.
 */
package com.prilevio.carphotoframes_photoeditor.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prilevio.carphotoframes_photoeditor.application.GlobalApplication;
import com.prilevio.carphotoframes_photoeditor.model.pojo.Frame;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Colour-matrix filters: previews of the picked photo for the list, and the full photo with the
 * chosen filter applied. A filter's id is its index in FILTER_NAMES.
 */
public class FilterTask {

    private static final String[] FILTER_NAMES = {"Original", "Grey", "Sepia", "Invert"};
    /**
     * The longest side in pixels allowed for previews and for the full filtered photo. Each
     * decoded side ends at or below this and above half of it, unless the photo is smaller.
     */
    private static final int PREVIEW_SIZE = 160;
    private static final int PHOTO_SIZE = 1600;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<Frame> mFilterList = new ArrayList<>();
    private boolean mFilteredPreviewLoaded;

    public void loadFilteredPreviews(final Uri imageUri) {
        // Cleared at the start, so a second call hides the old list until the new one is
        // published; if decoding fails, the flag stays false.
        mFilteredPreviewLoaded = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap preview = decode(imageUri, PREVIEW_SIZE);
                if (preview == null) {
                    return;
                }
                final List<Frame> filters = new ArrayList<>();
                for (int i = 0; i < FILTER_NAMES.length; i++) {
                    Frame filter = new Frame();
                    filter.setId(i);
                    filter.setType(Frame.TYPE_FILTER);
                    filter.setName(FILTER_NAMES[i]);
                    filter.setBitmap(applyFilter(preview, i));
                    filters.add(filter);
                }
                // The list and the flag are set together on the main thread, so a reader there
                // never sees the flag true while the old list is still in place.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mFilterList = filters;
                        mFilteredPreviewLoaded = true;
                    }
                });
            }
        }).start();
    }

    public boolean isFilteredPreviewLoaded() {
        return mFilteredPreviewLoaded;
    }

    public List<Frame> getFilterList() {
        return mFilterList;
    }

    /**
     * Decodes and filters on the caller's thread and returns null when the photo can't be read.
     * The filter's id must be an index into FILTER_NAMES.
     */
    public Bitmap getFilteredBitmap(Frame filter, Uri imageUri) {
        Bitmap photo = decode(imageUri, PHOTO_SIZE);
        return photo == null ? null : applyFilter(photo, filter.getId());
    }

    private static Bitmap applyFilter(Bitmap source, int filterIndex) {
        ColorMatrix matrix = new ColorMatrix();
        // Index 0, and any index not matched below, keeps the identity matrix, so the result is a
        // plain copy.
        switch (filterIndex) {
            case 1:
                matrix.setSaturation(0);
                break;
            case 2:
                matrix.set(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 3:
                // Each colour channel becomes 255 minus itself, and alpha is left unchanged.
                matrix.set(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
        }
        // Draws into a new bitmap and leaves the source as it was.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /**
     * The photo scaled down by powers of two until neither side exceeds maxSize.
     */
    private static Bitmap decode(Uri imageUri, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = GlobalApplication.getInstance().getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size until both sides fit. For a 4000x3000 photo with maxSize
            // 1600, it tries 1, then 2 (2000 is still too wide), then 4, giving 1000x750.
            while (options.outWidth / options.inSampleSize > maxSize || options.outHeight / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            // A second stream is opened because the bounds pass has already read the first one.
            try (InputStream in = GlobalApplication.getInstance().getContentResolver().openInputStream(imageUri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            Log.e("FilterTask", "decode: " + e.getMessage());
            return null;
        }
    }
}
