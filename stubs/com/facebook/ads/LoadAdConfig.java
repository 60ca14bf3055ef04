/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), in this project's stubs/ folder: ads are
 * not rebuilt, nothing is fetched or drawn.
 */
package com.facebook.ads;

/**
 * The listener a load reports to, built by each ad's buildLoadAdConfig().
 */
public final class LoadAdConfig<L extends AdListener> {

    private final L mListener;

    private LoadAdConfig(L listener) {
        mListener = listener;
    }

    L getListener() {
        return mListener;
    }

    public static final class Builder<L extends AdListener> {
        private L mListener;

        Builder() {
        }

        public Builder<L> withAdListener(L listener) {
            mListener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(mListener);
        }
    }
}
