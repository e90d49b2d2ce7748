/*
 * Object that WebViewConfigurer exposes to page JavaScript under the name android. It holds the
 * context, the configurer's JsValueStore and a main-looper handler.
 */
package com.lorvelia.decorateadviser.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

class JsBridge {
    private Context context;
    private JsValueStore store;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public JsBridge(Context context, JsValueStore store) {
        this.store = store;
        this.context = context;
    }

}
