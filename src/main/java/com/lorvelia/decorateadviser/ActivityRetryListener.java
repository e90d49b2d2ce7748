/*
 * Retry click handler for an activity's network-error tip: hides the error view, shows the loading
 * view, then calls the activity's onReload hook.
 */
package com.lorvelia.decorateadviser;

import android.view.View;

class ActivityRetryListener implements View.OnClickListener {

    final TBaseActivity activity;

    ActivityRetryListener(TBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideNetErrorView();
        activity.showLoadView();
        activity.onReload();
    }

}
