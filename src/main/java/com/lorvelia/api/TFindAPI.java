/*
 * Requests one page of the find list as a POST to REQUST_URL, sending page and perPage as form
 * fields alongside the shared parameters.
 */
package com.lorvelia.api;

import com.lorvelia.api.common.TComm;
import com.lorvelia.api.common.TWebConfig;
import com.lorvelia.api.entity.find.TFindEntity;
import com.lorvelia.api.network.TFormRequest;
import com.lorvelia.api.network.TFormResponse;

import java.util.List;
import java.util.Map;

public class TFindAPI extends TComm {

    public void getFindList(int page, int perPage, TFormResponse<List<TFindEntity>> lis) {
        Map<String, String> params = createParams(TWebConfig.Action.ACTIVITY, TWebConfig.Model.FIND);
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        TFormRequest<List<TFindEntity>> req = createRequest(params, lis, new FindListToken(this).getType());
        // Only page 1 is cached, under the fixed key getFindList, so every first-page response
        // shares one cache entry whatever perPage is; later pages are not cached.
        if (page == 1) {
            req.setShouldCache(true);
            req.setCacheKey("getFindList");
        } else {
            req.setShouldCache(false);
        }
        doRequest(req);
    }
}
