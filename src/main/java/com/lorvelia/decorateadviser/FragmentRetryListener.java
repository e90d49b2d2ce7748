/*
 * Retry click handler for a fragment's network-error tip: hides the error, shows loading, then
 * runs the fragment's onReload.
 */
package com.lorvelia.decorateadviser;

import android.view.View;

class FragmentRetryListener implements View.OnClickListener {

    final BaseFragment fragment;

    FragmentRetryListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideNetErrorView();
        fragment.showLoadView();
        fragment.onReload();
    }

}
