/*
 * Click handler for the ad image, set only for web-type ads. It queues message 2 to leave the
 * launch screen and marks isShow.
 */
package com.lorvelia.decorateadviser;

import android.view.View;

class SkipAdClickListener implements View.OnClickListener {
        final LaunchHandler handler;

        SkipAdClickListener(LaunchHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onClick(View v) {
            // sendEmptyMessage only queues message 2. When this runs on the handler's own looper
            // thread, the isShow assignment below lands before handleMessage reads it.
            handler.activity.handler.sendEmptyMessage(2);
            handler.activity.isShow = true;
        }
    }
