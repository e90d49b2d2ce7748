/*
 * Implements AnalyticsTracker by forwarding each call to Umeng's MobclickAgent. onEvent passes the
 * context first and the event id second.
 */
package com.lorvelia.decorateadviser.service;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengTracker implements AnalyticsTracker {
    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onEvent(String eventId, Context context) {
        MobclickAgent.onEvent(context, eventId);
    }
}
