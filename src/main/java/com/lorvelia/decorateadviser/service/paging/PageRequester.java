package com.lorvelia.decorateadviser.service.paging;

import com.lorvelia.api.network.TFormResponse;

/**
 * Fetches the given page and reports through response. reload passes isRefresh as true.
 */
public interface PageRequester<K> {
    void request(int page, boolean isRefresh, TFormResponse<K> response);
}
