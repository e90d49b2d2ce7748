/*
 * Stand-in for the feedback SDK's settings: c() tells whether voice messages are on, which they
 * are unless the "voice" preference turns them off.
 */
package com.umeng.fb.c;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
    private final SharedPreferences prefs;

    private a(Context context) {
        prefs = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }

    public static a a(Context context) {
        return new a(context);
    }

    public boolean c() {
        return prefs.getBoolean("voice", true);
    }
}
