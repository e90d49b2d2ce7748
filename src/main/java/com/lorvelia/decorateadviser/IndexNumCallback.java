/*
 * Delivers the home-page count to HomeFragment. On success the number is shown and saved under
 * "num_month" so the next resume or reload animates toward it. On error the number is set from
 * that saved value instead.
 */
package com.lorvelia.decorateadviser;

import com.android.volley.VolleyError;
import com.lorvelia.api.entity.index.TIndexNumEntity;
import com.lorvelia.api.network.TDataResult;
import com.lorvelia.decorateadviser.service.FragmentPresenter;
import com.lorvelia.decorateadviser.util.PrefsHelper;

class IndexNumCallback extends FragmentPresenter<HomeFragment, TIndexNumEntity> {

    /**
     * The constructor stores this separately from the presenter target. HomeFragment passes itself
     * for both, and this class only reads the target.
     */
    final HomeFragment fragment;

    @Override
    protected void onPrepare(HomeFragment target) {
        super.onPrepare(target);
        target.refreshView.updateEmptyState();
    }

    public IndexNumCallback(HomeFragment fragment, HomeFragment target) {
        super(target);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HomeFragment target, TDataResult<TIndexNumEntity> result) {
        // A result or data of null changes neither the display nor the saved value.
        if (result != null && result.getData() != null) {
            TIndexNumEntity tIndexNumEntity = result.getData();
            target.numMonthView.showNumber(tIndexNumEntity.getMonth());
            PrefsHelper.saveInt("num_month", tIndexNumEntity.getMonth());
        }
    }

    @Override
    public void onError(HomeFragment target, VolleyError error) {
        target.numMonthView.setNumber(PrefsHelper.getInt("num_month", 54321));
    }
}
