/*
 * Reports screen resume, pause and named events without callers depending on a particular
 * analytics SDK.
 */
package com.lorvelia.decorateadviser.service;

import android.content.Context;

public interface AnalyticsTracker {
    void onResume(Context context);

    void onPause(Context context);

    void onEvent(String eventId, Context context);
}
