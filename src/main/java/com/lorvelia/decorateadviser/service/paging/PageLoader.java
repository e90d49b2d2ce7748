/*
 * Keeps paging state for a list: the requester that fetches pages, the accumulated items, the
 * current page number starting at 1, and flags for all loaded and loading. reload asks for page 1
 * with isRefresh true through a PageResponseCallback. On success that callback clears the items,
 * lets the subclass merge the page with onPageLoaded, asks isAllLoaded, then forwards to the outer
 * callback.
 */
package com.lorvelia.decorateadviser.service.paging;

import com.lorvelia.api.network.TDataResult;
import com.lorvelia.api.network.TFormResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class PageLoader<T, K> {
    private PageRequester<K> requester;
    /**
     * Package-visible so PageResponseCallback can clear and fill the list and adjust page.
     */
    List<T> items;
    int page;
    private boolean allLoaded = false;
    TFormResponse<K> callback;
    private boolean loading = false;

    public PageLoader(PageRequester<K> requester, TFormResponse<K> callback) {
        this.requester = requester;
        this.callback = callback;
        page = 1;
        items = new ArrayList<>();
    }

    public List<T> getItems() {
        return items;
    }

    public void setAllLoaded(boolean allLoaded) {
        this.allLoaded = allLoaded;
    }

    /**
     * 重新拉起第一页数据，适用于列表下拉刷新等功能
     */
    public void reload() {
        // Old items stay until the response arrives, because the callback clears them only then.
        setAllLoaded(false);
        page = 1;
        // Without a requester nothing is fetched.
        if (requester != null) {
            requester.request(page, true, new PageResponseCallback(this, true));
        }
    }

    protected abstract void onPageLoaded(TDataResult<K> result, List<T> items);

    protected abstract boolean isAllLoaded(TDataResult<K> result);

    final void setLoading(boolean loading) {
        this.loading = loading;
    }
}
