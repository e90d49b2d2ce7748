package com.lorvelia.decorateadviser.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelia.decorateadviser.application.TApplication;

public class PrefsHelper {

    public static void saveInt(String key, int value) {
        // Writes go to the "default" prefs file; commit() writes to disk before returning, so
        // blocking the caller.
        SharedPreferences.Editor editor = getEditor(getPrefs("default"));
        editor.putInt(key, value);
        editor.commit();
    }
    /**
     * Reads the same "default" file saveInt writes; defaultValue comes back when the key is
     * absent.
     */
    public static int getInt2(String key, int defaultValue) {
        return getPrefs("default").getInt(key,defaultValue);
    }
    private static android.content.SharedPreferences getPrefs(String greetingBook) {
        return TApplication.getAppContext().getSharedPreferences(greetingBook,
                Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(SharedPreferences prefs) {
        return prefs.edit();
    }
}
