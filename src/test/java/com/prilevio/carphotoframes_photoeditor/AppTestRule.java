package com.prilevio.carphotoframes_photoeditor;

import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.prilevio.carphotoframes_photoeditor.application.GlobalApplication;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobRewardAdController;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;
import com.prilevio.carphotoframes_photoeditor.util.AppSharedUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Sets up what a device has and Robolectric leaves out: the manifest's content providers, and the
 * public folders inside external storage (the FileProvider's root). Process-wide singletons
 * outlive a test while the Application does not: they are cleared after each test, so the next
 * test's application sets them up again.
 */
public class AppTestRule extends ExternalResource {

    @Override
    protected void before() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider("com.prilevio.carphotoframes_photoeditor.provider",
                        PackageManager.GET_META_DATA));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Override
    protected void after() {
        try {
            setStatic(Class.forName("com.karumi.dexter.Dexter"), "instance", null);
            setStatic(Picasso.class, "singleton", null);
            setStatic(FileProvider.class, "sCache", new HashMap<>());
            setStatic(GlobalApplication.class, "instance", null);
            setStatic(AppSharedUtil.class, "instance", null);
            setStatic(AdmobNativeAdController.class, "sInstance", null);
            setStatic(AdmobRewardAdController.class, "sInstance", null);
            AppConstants.SELECTED_FRAME = null;
            AppConstants.TEMP_FRAME = null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
