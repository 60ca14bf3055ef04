/*
 * Base for activities: gives each one its own composition root, created on first request and
 * reused for the rest of that activity's life, and exposes the activity as its context.
 */
package com.prilevio.carphotoframes_photoeditor.controller.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    private ControllerCompositionRoot mControllerCompositionRoot;

    protected ControllerCompositionRoot getControllerCompositionRoot() {
        if (mControllerCompositionRoot == null) {
            mControllerCompositionRoot = new ControllerCompositionRoot(this);
        }
        return mControllerCompositionRoot;
    }

    protected Context getContext() {
        return this;
    }
}
