/*
 * Builds the list adapters for the screens. Every adapter shares the one LayoutInflater the
 * factory was given, so their rows inflate with that inflater's context and theme.
 */
package com.prilevio.carphotoframes_photoeditor.controller.common;

import android.view.LayoutInflater;

import com.prilevio.carphotoframes_photoeditor.controller.adapter.frame.FrameAdapter;
import com.prilevio.carphotoframes_photoeditor.controller.adapter.myworks.MyWorksAdapter;
import com.prilevio.carphotoframes_photoeditor.controller.adapter.myworks.MyWorksAdapterImpl;

public class AdapterFactory {

    private final LayoutInflater mLayoutInflater;

    public AdapterFactory(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    /**
     * Returns the abstract type, so callers see only the setters for slot type, ad interval and
     * works.
     */
    public MyWorksAdapter getMyWorksAdapter(boolean showNativeAds,
                                            MyWorksAdapterImpl.Listener listener,
                                            ViewMvcFactory viewMvcFactory) {
        return new MyWorksAdapterImpl(mLayoutInflater, showNativeAds, listener, viewMvcFactory);
    }

    public FrameAdapter getFrameAdapter(FrameAdapter.Listener listener) {
        return new FrameAdapter(mLayoutInflater, listener);
    }
}
