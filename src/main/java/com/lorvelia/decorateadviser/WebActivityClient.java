/*
 * View client that keeps navigation inside the WebView and turns tel: links into a
 * confirm-then-call dialog.
 */
package com.lorvelia.decorateadviser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvelia.decorateadviser.util.AppUtils;

class WebActivityClient extends WebViewClient {

    final TBaseWebActivity activity;

    WebActivityClient(TBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("tel:")) {//拨打电话
            // The dialog shows the bare number; the full tel: url goes to DialPhoneListener for
            // the call.
            AppUtils.showDialog(view.getContext(), "拨打电话", url.replace("tel:", ""), "拨打", "取消", new DialPhoneListener(this, url));

        } else {
            view.loadUrl(url);
        }
        // True in both branches: the app handles every URL, loading the other links itself.
        return true;
    }

}
