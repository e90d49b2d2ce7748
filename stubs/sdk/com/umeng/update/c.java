/*
 * Stand-in for the update SDK's check (no registry serves it and no update server can be had): it
 * keeps the two settings the app gives and, asked to check, logs that no newer version was found.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class c {
    private static boolean settingC;
    private static boolean settingB;

    public static void c(boolean value) {
        settingC = value;
    }

    public static void b(boolean value) {
        settingB = value;
    }

    public static void a(Context context) {
        Log.i("UpdateCheck", "no newer version than " + context.getPackageName()
                + " (settings " + settingC + ", " + settingB + ")");
    }
}
