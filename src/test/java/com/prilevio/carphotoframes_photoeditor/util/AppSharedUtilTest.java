/*
 * Checks that AppSharedUtil writes to the private aib_user_pref file. After the editor has been
 * committed once, single-value setters and removals must still reach the file, and onResetExcept
 * must clear it except for the given map, whose values it stores.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.prilevio.carphotoframes_photoeditor.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppSharedUtilTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    @Test
    public void stringsAndRemovalsAfterACommittedEditorAreStored() {
        Context context = RuntimeEnvironment.getApplication();
        AppSharedUtil util = AppSharedUtil.getInstance(context);
        util.getPreferenceEditor().putString("kept", "yes");
        util.commitPreferenceEditor();

        // A separate handle on the preference file the utility is expected to write to.
        SharedPreferences stored = context.getSharedPreferences("aib_user_pref", Context.MODE_PRIVATE);
        util.setStringValue("name", "Frame");
        util.removeKeyValue("kept");
        assertEquals("Frame", stored.getString("name", ""));
        assertFalse(stored.contains("kept"));

        Map<String, Object> keep = new HashMap<>();
        keep.put("title", "Car");
        // keep holds title, which was never set, so it must be written, while name must be
        // dropped.
        util.onResetExcept(keep);
        assertEquals("Car", stored.getString("title", ""));
        assertFalse(stored.contains("name"));
    }
}
