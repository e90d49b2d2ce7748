/*
 * Chrome client for TBaseWebActivity: fills in the title from the page, drives the progress bar
 * and shows JavaScript alerts as native dialogs.
 */
package com.lorvelia.decorateadviser;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebActivityChromeClient extends WebChromeClient {

    final TBaseWebActivity activity;

    WebActivityChromeClient(TBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title passed at launch takes precedence; the page's title is used only when none was
        // given.
        if (TextUtils.isEmpty(activity.title)) {
            activity.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.mProgressBar != null) {
            // At 100 the bar is filled and then hidden; INVISIBLE keeps its layout space, so the
            // layout does not change.
            if (newProgress == 100) {
                activity.mProgressBar.setProgress(newProgress);
                activity.mProgressBar.setVisibility(View.INVISIBLE);

            } else {
                if (activity.mProgressBar.getVisibility() != View.VISIBLE) {
                    activity.mProgressBar.setVisibility(View.VISIBLE);
                }
                activity.mProgressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("提示").setMessage(message)
                .setPositiveButton("确定", new JsConfirmListener(this, result));
        AlertDialog dialog = builder.create();
        // Not cancelable, so the alert is only dismissed through the button that confirms the
        // result.
        dialog.setCancelable(false);
        dialog.show();
        // Returning true tells the WebView the alert is handled here, so it shows no dialog of its
        // own.
        return true;
    }
}
