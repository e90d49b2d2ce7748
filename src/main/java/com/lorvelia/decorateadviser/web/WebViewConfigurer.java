/*
 * Prepares a WebView for the app. It enables JavaScript, exposes a JsBridge as window object
 * android, and copies the process http.agent in as the user agent.
 */
package com.lorvelia.decorateadviser.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public class WebViewConfigurer {
    /**
     * One store per configurer, shared by the bridge of every WebView it configures.
     */
    private JsValueStore store = new JsValueStore();

    @SuppressLint("SetJavaScriptEnabled")
    public void configure(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(context, store), "android");
        webView.getSettings().setUserAgentString(System.getProperty("http.agent"));
    }

}
