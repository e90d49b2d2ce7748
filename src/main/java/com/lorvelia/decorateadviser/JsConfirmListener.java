/*
 * Positive-button handler for the JavaScript alert dialog; confirming the JsResult lets the page's
 * waiting alert() call return.
 */
package com.lorvelia.decorateadviser;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {

    final WebActivityChromeClient chromeClient;
    final JsResult result;

    JsConfirmListener(WebActivityChromeClient webActivityChromeClient, JsResult result) {
        this.chromeClient = webActivityChromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog cannot be cancelled, so this button is the only path that resolves the
        // result.
        result.confirm();
    }
}
