/*
 * Specializes PageLoader for pages that arrive as lists: each loaded page's rows are appended to
 * the shared item list, and the attached adapter, if any, is told to refresh. Loading is complete
 * once the server's total row count is no larger than the number of items held.
 */
package com.lorvelia.decorateadviser.service.paging;

import android.widget.BaseAdapter;

import com.lorvelia.api.network.TDataResult;
import com.lorvelia.api.network.TFormResponse;

import java.util.List;

public class ListPageLoader<T> extends PageLoader<T, List<T>> {
    private BaseAdapter adapter;

    public ListPageLoader(PageRequester<List<T>> requester, TFormResponse<List<T>> callback) {
        super(requester, callback);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected boolean isAllLoaded(TDataResult<List<T>> result) {
        // Runs after onPageLoaded, so the count includes the new page: allRows 45 with 40 items is
        // not complete, and with 45 it is.
        return result.getAllRows() <= getItems().size();
    }

    @Override
    protected void onPageLoaded(TDataResult<List<T>> result, List<T> items) {
        // A null or empty page adds nothing, but the adapter is still notified, e.g. after a
        // refresh cleared the items.
        if (result.getData() != null && result.getData().size() != 0) {
            items.addAll(result.getData());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
