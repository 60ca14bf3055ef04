/*
 * Reads image dimensions from a drawable resource's header, so callers can size views without
 * loading the bitmap into memory.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.Pair;

public class BitmapUtil {

    /**
     * The drawable's pixel size (width, height), read without decoding its pixels.
     */
    public static Pair<Integer, Integer> originalSizeOfImage(Resources resources, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns null and only fills outWidth and outHeight,
        // which are -1 if decoding fails.
        BitmapFactory.decodeResource(resources, drawableId, options);
        return new Pair<>(options.outWidth, options.outHeight);
    }
}
