/*
 * Dialog button listener that places a phone call for a tel: link confirmed in the web activity's
 * dialog.
 */
package com.lorvelia.decorateadviser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {

    final WebActivityClient viewClient;
    final String url;

    DialPhoneListener(WebActivityClient webActivityClient, String url) {
        this.viewClient = webActivityClient;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL dials at once instead of opening the dialer and requires the CALL_PHONE
        // permission. url keeps its tel: scheme for Uri.parse.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
        viewClient.activity.startActivity(intent);
    }
}
