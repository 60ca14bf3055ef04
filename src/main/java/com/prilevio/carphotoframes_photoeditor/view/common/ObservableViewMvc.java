/*
 * Contract for a view that exposes its root view and lets listeners register and unregister.
 */
package com.prilevio.carphotoframes_photoeditor.view.common;

import android.view.View;

public interface ObservableViewMvc<ListenerType> {
    View getRootView();

    void registerListener(ListenerType listener);

    void unregisterListener(ListenerType listener);
}
