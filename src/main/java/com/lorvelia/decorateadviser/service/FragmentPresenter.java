/*
 * Binds RequestCallback to fragments. A fragment counts as alive only while it is non-null and
 * added. Every response first hides its loading view, and an error with finishOnError set shows
 * its network error view.
 */
package com.lorvelia.decorateadviser.service;

import com.lorvelia.decorateadviser.BaseFragment;

public abstract class FragmentPresenter<K extends BaseFragment, T> extends RequestCallback<K, T> {
    @Override
    protected boolean isAlive(K target) {
        return target != null && target.isAdded();
    }

    public FragmentPresenter(K target) {
        super(target);
    }

    @Override
    protected void onFinish(K target) {
        target.showNetErrorView();
    }

    @Override
    protected void onPrepare(K target) {
        target.hideLoadView();
    }
}
