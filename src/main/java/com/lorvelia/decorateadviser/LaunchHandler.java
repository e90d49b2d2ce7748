/*
 * Drives the launch screen on the main thread with two messages. Message 1, sent after the intro
 * animation, shows a valid ad. It loads the ad image, wires a click for web-type ads, and
 * schedules message 2 after the ad's show time. With no usable ad it falls through to message 2 at
 * once. Message 2 opens TMainActivity with a fade and finishes the launch activity.
 */
package com.lorvelia.decorateadviser;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvelia.api.entity.index.TIndexAdEntity;

class LaunchHandler extends Handler {
        final TLaunchActivity activity;
        LaunchHandler(TLaunchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // An ad needs both a stored entity and a non-empty image URL. Otherwise
                    // control falls into case 2.
                    if (activity.indexAdEntity != null && !TextUtils.isEmpty(activity.indexAdEntity.getImgurl())) {
                        // Only a web link makes the ad image clickable.
                        if (activity.indexAdEntity.getLinktype() == TIndexAdEntity.TYPE_WEB) {
                            activity.imgLogoAdware.setOnClickListener(new SkipAdClickListener(this));
                        }

                        activity.imageLoader.displayWithCallback(activity.imgLogoAdware, activity.indexAdEntity.getImgurl(),
                                new AdImageListener(this));
                        // Show time is in seconds, so a showtime of 3 queues message 2 after 3000
                        // ms.
                        activity.handler.sendEmptyMessageDelayed(2, activity.indexAdEntity.getShowtime() * 1000);
                        break;
                    }
                    // No ad to show: fall through and open the main screen right away
                case 2:
                    Intent intent = new Intent();
                    intent.setClass(activity, TMainActivity.class);
                    intent.putExtra("tag", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_no);
                    // This clears any still-pending delayed message 2, for example when skip is
                    // tapped before the ad timer fires. Without it, a second copy would reach this
                    // code after the activity has already moved on.
                    activity.handler.removeMessages(2);
                    // isShow is true only when the ad image was tapped, as set by
                    // SkipAdClickListener.
                    activity.showWebView(activity.isShow);
                    activity.finish();
                    break;
            }
        }
    }
