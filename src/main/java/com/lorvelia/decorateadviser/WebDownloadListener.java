package com.lorvelia.decorateadviser;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download the page starts to the app that views its url.
 */
class WebDownloadListener implements DownloadListener {
    final TBaseWebActivity activity;

    WebDownloadListener(TBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
