/*
 * Concrete web activity with a launcher: start puts title and url into the extras that
 * TBaseWebActivity reads back in initParam.
 */
package com.lorvelia.decorateadviser;

import android.content.Context;
import android.content.Intent;

public class TCommWebActivity extends TBaseWebActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, TCommWebActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_URL, url);
        context.startActivity(intent);
    }
}
