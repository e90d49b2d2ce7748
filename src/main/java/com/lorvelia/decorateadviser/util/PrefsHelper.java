/*
 * Stores and reads int values in the private shared-preferences file named "default", reached
 * through the application context from TApplication. saveInt writes with commit, so the value is
 * on disk when it returns. getInt returns the given default for a key that was never saved.
 */
package com.lorvelia.decorateadviser.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelia.decorateadviser.application.TApplication;

public class PrefsHelper {

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor(getPrefs("default"));
        editor.putInt(key, value);
        editor.commit();
    }
    public static int getInt(String key, int defaultValue) {
        return getPrefs("default").getInt(key,defaultValue);
    }
    private static SharedPreferences getPrefs(String name) {
        return TApplication.getAppContext().getSharedPreferences(name,
                Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(SharedPreferences prefs) {
        return prefs.edit();
    }
}
