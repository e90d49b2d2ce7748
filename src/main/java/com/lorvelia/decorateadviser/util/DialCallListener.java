/*
 * Dialog click listener that starts a call to the number it was built with. It launches an
 * ACTION_CALL intent for a "tel:" URI through the context it was given.
 */
package com.lorvelia.decorateadviser.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DialCallListener implements DialogInterface.OnClickListener {

    final String phoneNumber;
    final Context context;

    DialCallListener(String phoneNumber, Context context) {
        this.phoneNumber = phoneNumber;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }
}
