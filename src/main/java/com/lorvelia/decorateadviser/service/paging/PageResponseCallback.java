/*
 * Sits between a PageRequester and its PageLoader, updating the loader's shared state before
 * passing each event on to the loader's outer callback. A refresh success replaces the items,
 * while other successes first clear the loading flag; either way the loader then merges the page
 * and recomputes allLoaded. An error steps the page counter back by one, and cache responses are
 * forwarded without touching the items.
 */
package com.lorvelia.decorateadviser.service.paging;

import com.android.volley.VolleyError;
import com.lorvelia.api.network.TDataResult;
import com.lorvelia.api.network.TFormResponse;

class PageResponseCallback implements TFormResponse {
    private boolean refresh;
    final PageLoader owner;


    PageResponseCallback(PageLoader owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onCacheResponse(TDataResult result) {
        owner.callback.onCacheResponse(result);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.page--;
        if (!refresh) {
            owner.setLoading(false);
        }
        owner.callback.onErrorResponse(error);
    }

    @Override
    public void onResponse(Object o) {
        // With raw types the payload arrives as Object and is cast, which throws for anything but
        // a TDataResult.
        handleResult((TDataResult<?>) o);
    }

    /**
     * Order matters: items are cleared before onPageLoaded so a refresh replaces rather than
     * appends, and callback.onResponse runs last so it sees the updated items and allLoaded.
     */
    public void handleResult(TDataResult<?> result) {
        if (!refresh) {
            owner.setLoading(false);
        } else {
            owner.items.clear();
        }
        owner.onPageLoaded(result, owner.items);
        if (owner.isAllLoaded(result)) {
            owner.setAllLoaded(true);
        } else {
            owner.setAllLoaded(false);
        }
        owner.callback.onResponse(result);
    }
}
