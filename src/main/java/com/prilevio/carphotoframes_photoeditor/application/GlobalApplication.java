/*
 * Application subclass that turns on vector drawables from resources for compat views, keeps a
 * static reference to itself for global access, and initializes the AdMob SDK, the shared native
 * ad controller and the Audience Network SDK at process start; getAppSharedPref returns the
 * AppSharedUtil singleton built with this context.
 */
package com.prilevio.carphotoframes_photoeditor.application;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;
import com.prilevio.carphotoframes_photoeditor.util.AppSharedUtil;

public class GlobalApplication extends Application {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private static GlobalApplication instance;
    public GlobalApplication() {    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first Application object is stored, so getInstance returns null until onCreate
        // has run.
        if (instance == null) {
            instance = this;
        }

        MobileAds.initialize(this);
        AdmobNativeAdController.getInstance().initialize(this);

        AudienceNetworkAds.initialize(this);

    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    public AppSharedUtil getAppSharedPref() {
        return AppSharedUtil .getInstance(this);
    }

}
