/*
 * Stand-in for the feedback SDK's resource ids: the ids of the conversation rows' views, which
 * the stand-in adapter builds in code.
 */
package com.umeng.fb.i;

import android.content.Context;

public class d {
    public static int b(Context context) {
        return 0x7e000001;
    }

    public static int v(Context context) {
        return 0x7e000002;
    }

    public static int w(Context context) {
        return 0x7e000003;
    }

    public static int x(Context context) {
        return 0x7e000004;
    }

    public static int y(Context context) {
        return 0x7e000005;
    }
}
