package com.prilevio.carphotoframes_photoeditor.model;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Listeners of a task, registered and unregistered like the views' ones; results are delivered on
 * the main thread.
 */
public abstract class BaseObservableTask<ListenerType> {

    private final Set<ListenerType> mListeners = new LinkedHashSet<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void registerListener(ListenerType listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(ListenerType listener) {
        mListeners.remove(listener);
    }

    protected Collection<ListenerType> getListeners() {
        return new ArrayList<>(mListeners);
    }

    protected void runOnMainThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
