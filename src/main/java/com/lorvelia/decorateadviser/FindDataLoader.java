/*
 * Page requester for the find list; each request fetches 50 entries at the given position.
 */
package com.lorvelia.decorateadviser;

import com.lorvelia.api.entity.find.TFindEntity;
import com.lorvelia.api.network.TFormResponse;
import com.lorvelia.decorateadviser.service.paging.PageRequester;

import java.util.List;

class FindDataLoader implements PageRequester<List<TFindEntity>> {

    final FindFragment fragment;

    FindDataLoader(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void request(int position, boolean isRefresh, TFormResponse<List<TFindEntity>> formResponse) {
        // isRefresh is not used. The fragment's api must already exist, which initLoader ensures
        // by creating it before this loader.
        fragment.api.getFindList(position, 50, formResponse);
    }
}
