/*
 * When the launch screen's animation ends, message 1 is queued on the activity's handler after a
 * 500 ms delay. LaunchHandler's case 1 then decides whether to show the ad or open the main
 * screen.
 */
package com.lorvelia.decorateadviser;

import android.view.animation.Animation;

class AdAnimationListener implements Animation.AnimationListener {
        final TLaunchActivity activity;

        AdAnimationListener(TLaunchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            activity.handler.sendEmptyMessageDelayed(1, 500);
        }
    }
