/*
 * Builds the factories for one activity. Each getter creates a new factory on every call, and the
 * view and adapter factories get an inflater made from that activity.
 */
package com.prilevio.carphotoframes_photoeditor.controller.common;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

public class ControllerCompositionRoot {

    private final AppCompatActivity mActivity;

    public ControllerCompositionRoot(AppCompatActivity activity) {
        mActivity = activity;
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(mActivity);
    }

    public ViewMvcFactory getViewMvcFactory() {
        return new ViewMvcFactory(getLayoutInflater());
    }

    public DialogFactory getDialogFactory() {
        return new DialogFactory(mActivity);
    }

    public AdapterFactory getAdapterFactory() {
        return new AdapterFactory(getLayoutInflater());
    }
}
