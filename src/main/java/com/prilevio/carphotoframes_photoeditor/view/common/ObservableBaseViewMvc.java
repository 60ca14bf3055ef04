/*
 * Base for views that hold one root view and a set of listeners. Subclasses must call setRootView
 * first, because findViewById and getContext read the root view and throw while it is null.
 */
package com.prilevio.carphotoframes_photoeditor.view.common;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ObservableBaseViewMvc<ListenerType> implements ObservableViewMvc<ListenerType> {

    /**
     * A LinkedHashSet ignores a second registration of the same listener and keeps registration
     * order for notifications.
     */
    private final Set<ListenerType> mListeners = new LinkedHashSet<>();
    private View mRootView;

    @Override
    public View getRootView() {
        return mRootView;
    }

    protected void setRootView(View rootView) {
        mRootView = rootView;
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected Context getContext() {
        return mRootView.getContext();
    }

    @Override
    public void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }

    /**
     * A copy, so a listener may unregister itself while being notified.
     */
    protected Collection<ListenerType> getListeners() {
        return new ArrayList<>(mListeners);
    }
}
