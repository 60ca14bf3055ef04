package com.prilevio.carphotoframes_photoeditor;

import androidx.core.content.FileProvider;

import com.prilevio.carphotoframes_photoeditor.application.GlobalApplication;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobNativeAdController;
import com.prilevio.carphotoframes_photoeditor.controller.ad.AdmobRewardAdController;
import com.prilevio.carphotoframes_photoeditor.util.AppConstants;
import com.prilevio.carphotoframes_photoeditor.util.AppSharedUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Process-wide singletons outlive a Robolectric test while the Application does not: point them
 * at this test's application before it runs, and clear them after.
 */
public class AppTestRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        resetSingletons();
        setStatic(GlobalApplication.class, "instance", RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        try {
            resetSingletons();
            setStatic(Class.forName("com.karumi.dexter.Dexter"), "instance", null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void resetSingletons() throws Exception {
        setStatic(AppSharedUtil.class, "instance", null);
        setStatic(AdmobNativeAdController.class, "sInstance", null);
        setStatic(AdmobRewardAdController.class, "sInstance", null);
        AppConstants.SELECTED_FRAME = null;
        AppConstants.TEMP_FRAME = null;
        // FileProvider caches its roots, which lie in each test's own temporary folder.
        setStatic(FileProvider.class, "sCache", new HashMap<>());
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
