/*
 * Stand-in for the feedback SDK's voice player, a device part: it keeps which voice file plays
 * and logs it, and plays no sound.
 */
package com.umeng.fb.b;

import android.content.Context;
import android.util.Log;

public class a {
    private String playing;

    public static a a(Context context) {
        return new a();
    }

    public boolean g() {
        return playing != null;
    }

    public void f() {
        Log.i("VoicePlayer", "stop " + playing);
        playing = null;
    }

    public void b(String fileId) {
        playing = fileId;
        Log.i("VoicePlayer", "play " + fileId);
    }
}
