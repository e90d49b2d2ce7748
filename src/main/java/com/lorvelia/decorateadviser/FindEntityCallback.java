/*
 * Presenter for a request whose result is a list of TFindEntity, bound to a FindFragment. Only the
 * prepare step does anything: it refreshes the fragment's empty-state view. Success and error
 * results are dropped.
 */
package com.lorvelia.decorateadviser;

import com.android.volley.VolleyError;
import com.lorvelia.api.entity.find.TFindEntity;
import com.lorvelia.api.network.TDataResult;
import com.lorvelia.decorateadviser.service.FragmentPresenter;

import java.util.List;

class FindEntityCallback extends FragmentPresenter<FindFragment, List<TFindEntity>> {

    @Override
    protected void onPrepare(FindFragment target) {
        // The base prepare step runs first. Then refreshView is dereferenced, so it must already
        // be set on the fragment when the request starts.
        super.onPrepare(target);
        target.refreshView.updateEmptyState();
    }

    public FindEntityCallback(FindFragment target) {
        super(target);
    }

    @Override
    public void onSuccess(FindFragment target, TDataResult<List<TFindEntity>> result) {
    }

    @Override
    public void onError(FindFragment target, VolleyError error) {
    }
}
