/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt and nothing is fetched; a rendered ad is a plain light orange block.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class NativeBannerAdView {

    public enum Type {
        HEIGHT_120(120);

        private final int mHeight;

        Type(int height) {
            mHeight = height;
        }

        public int getHeight() {
            return mHeight;
        }
    }

    private NativeBannerAdView() {
    }

    /**
     * A block of the type's height (in dp) standing for the rendered ad.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        FrameLayout view = new FrameLayout(context);
        int height = Math.round(type.getHeight() * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setBackgroundColor(Color.rgb(255, 204, 188));
        return view;
    }
}
