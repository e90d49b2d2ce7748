/*
 * Builds an AlertDialog as usual and, once it is shown, colors the platform's title divider and
 * title text with R.color.main_color, finding both views by their framework id names.
 */
package com.lorvelia.decorateadviser.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.decorateadviser.R;

/**
 * Dialog builder that tints the title and its divider with the main color.
 */
public class MessageDialog extends AlertDialog.Builder {

    private Context context;

    public MessageDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public AlertDialog show() {
        // The dialog's views exist only after it is shown, so the lookups below must follow
        // super.show().
        AlertDialog dialog = super.show();
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no id of that name, and findViewById may
        // still return null, so each step is checked and any missing view is skipped.
        int titleDividerId = resources.getIdentifier("titleDivider", "id", "android");
        if (titleDividerId != 0) {
            View titleLine = dialog.findViewById(titleDividerId);
            if (titleLine != null) {
                titleLine.setBackgroundColor(resources.getColor(R.color.main_color));
            }
        }

        int alertTitleId = resources.getIdentifier("alertTitle", "id", "android");
        if (alertTitleId != 0) {
            TextView title = (TextView) dialog.findViewById(alertTitleId);
            if (title != null) {
                title.setTextColor(resources.getColor(R.color.main_color));
            }
        }
        return dialog;
    }
}
