/*
 * Skip button handler: it immediately queues message 2 on the activity's handler, which leads to
 * the main screen. LaunchHandler removes any delayed message 2 still pending.
 */
package com.lorvelia.decorateadviser;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
        final TLaunchActivity activity;

        SkipClickListener(TLaunchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.handler.sendEmptyMessage(2);
        }
    }
