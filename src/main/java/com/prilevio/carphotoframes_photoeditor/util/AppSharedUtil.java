/*
 * Wraps one private preferences file behind a process-wide singleton with typed getters and
 * setters. Writes follow two modes: a caller can open a shared batch editor with
 * getPreferenceEditor and save it with commitPreferenceEditor, or call setters that commit at
 * once. Only setStringValue and removeKeyValue write into the open batch editor, and they fall
 * back to an immediate commit when no editor is open; every other setter always commits on its
 * own.
 */
package com.prilevio.carphotoframes_photoeditor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public class AppSharedUtil {
    private static AppSharedUtil instance;

    private Context mContext;
    private SharedPreferences prefs;
    private SharedPreferences.Editor mEditor;
    private boolean mEditorOpened = false;

    /**
     * The first context passed is kept for the life of the process; contexts passed in later calls
     * are ignored.
     */
    public static AppSharedUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AppSharedUtil(context);
        }
        return instance;
    }

    private AppSharedUtil(Context context) {
        this.mContext = context;
        this.prefs = this.mContext.getSharedPreferences("aib_user_pref", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return mContext;
    }

    public SharedPreferences getPreference() {
        return prefs;
    }

    /**
     * Repeated calls return the same editor until commitPreferenceEditor closes it, so writes from
     * several callers gather in one batch.
     */
    public SharedPreferences.Editor getPreferenceEditor() {
        if (mEditorOpened) return mEditor;
        mEditorOpened = true;
        mEditor = prefs.edit();
        return mEditor;
    }

    /**
     * Any exception from commit is swallowed, and the editor is cleared in either case, so the
     * next getPreferenceEditor starts a fresh batch.
     */
    public void commitPreferenceEditor() {
        try {
            mEditor.commit();
        } catch (Exception e) {

        }
        mEditor = null;
        mEditorOpened = false;
    }

    /**
     * Writes to the shared editor if one is open and are not saved until commitPreferenceEditor
     * runs. If no editor is open, the null editor throws and the fallback commits straight away.
     */
    public void setStringValue(String KEY, String Value) {
        try {
            mEditor.putString(KEY, Value);
        } catch (Exception e) {
            SharedPreferences.Editor prfsEditor = prefs.edit();
            prfsEditor.putString(KEY, Value);
            prfsEditor.commit();
        }
    }

    /**
     * Returns shared preference value by key.
     * If the value does not exists it will return empty string as default.
     */
    public String getStringValue(String KEY) {
        return prefs.getString(KEY, "");
    }

    public String getStringValue(String KEY, String DefaultValue) {
        return prefs.getString(KEY, DefaultValue);
    }

    /**
     * Missing keys read as 0 here, while getFloatValue and getDoubleValue default to -1.
     */
    public int getIntValue(String KEY) {
        return prefs.getInt(KEY, 0);
    }

    public int getIntValue(String KEY, int DefaultValue) {
        return prefs.getInt(KEY, DefaultValue);
    }

    public void setIntValue(String KEY, int Value) {
        SharedPreferences.Editor prfsEditor = prefs.edit();
        prfsEditor.putInt(KEY, Value);
        prfsEditor.commit();
    }

    public long getLongValue(String KEY) {
        return prefs.getLong(KEY, 0);
    }

    public void setLongValue(String KEY, long LongValue) {
        SharedPreferences.Editor prfsEditor = prefs.edit();
        prfsEditor.putLong(KEY, LongValue);
        prfsEditor.commit();
    }

    public float getFloatValue(String KEY) {
        return prefs.getFloat(KEY, -1);
    }

    public void setFloatValue(String KEY, float FloatValue) {
        SharedPreferences.Editor prfsEditor = prefs.edit();
        prfsEditor.putFloat(KEY, FloatValue);
        prfsEditor.commit();
    }

    public float getDoubleValue(String KEY) {
        return prefs.getFloat(KEY, -1);
    }

    /**
     * The double is narrowed to float before storing, so precision beyond float is lost; for
     * example, 0.1 comes back as the float nearest to 0.1.
     */
    public void setDoubleValue(String KEY, double DoubleValue) {
        SharedPreferences.Editor prfsEditor = prefs.edit();
        prfsEditor.putFloat(KEY, (float) DoubleValue);
        prfsEditor.commit();
    }

    public void setBoolValue(String KEY, boolean BooleanValue) {
        SharedPreferences.Editor prfsEditor = prefs.edit();
        prfsEditor.putBoolean(KEY, BooleanValue);
        prfsEditor.commit();
    }

    public void removeKeyValue(String KEY) {
        try {
            mEditor.remove(KEY);
        } catch (Exception e) {
            SharedPreferences.Editor prfsEditor = prefs.edit();
            prfsEditor.remove(KEY);
            prfsEditor.commit();
        }
    }

    /**
     * Clears every stored key, then writes back each entry of map through the typed setters;
     * values of any other type, such as Float, are dropped.
     */
    public void onResetExcept(Map<String, Object> map) {
        SharedPreferences.Editor editor = prefs.edit();
        // clear is committed first so the values restored below survive
        editor.clear().commit();
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                setIntValue(entry.getKey(), (int) value);
            } else if (value instanceof String) {
                // String values go into the open batch editor if there is one, so they wait for
                // commitPreferenceEditor, while the other types are committed at once.
                setStringValue(entry.getKey(), (String) value);
            } else if (value instanceof Boolean) {
                setBoolValue(entry.getKey(), (boolean) value);
            } else if (value instanceof Long) {
                setLongValue(entry.getKey(), (long) value);
            } else if (value instanceof Double) {
                setDoubleValue(entry.getKey(), (double) value);
            }
            System.out.println(entry.getKey() + " = " + entry.getValue());
            // Each entry is removed after it is restored, so the caller's map is empty when the
            // method returns.
            iterator.remove();
        }
        editor.commit();
    }

    public boolean getBoolValue(String KEY, boolean DefaultValue) {
        return prefs.getBoolean(KEY, DefaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolValue(String KEY) {
        return prefs.getBoolean(KEY, false);
    }

}
