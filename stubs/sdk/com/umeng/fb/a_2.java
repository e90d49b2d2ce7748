/*
 * Stand-in for the feedback SDK's entry point (no registry serves it and its server can't be had):
 * d() opens the conversation screen, ConversationActivity.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void d() {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }
}
