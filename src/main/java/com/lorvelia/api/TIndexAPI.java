/*
 * Issues one GET to the WebPage URL with action=yuyue, model=zxgw and the shared parameters, with
 * caching off, and passes the parsed TIndexNumEntity result to the listener. The method is static
 * and uses only TComm's static helpers, so no instance is needed.
 */
package com.lorvelia.api;

import com.lorvelia.api.common.TComm;
import com.lorvelia.api.common.TWebConfig;
import com.lorvelia.api.entity.index.TIndexNumEntity;
import com.lorvelia.api.network.TFormRequest;
import com.lorvelia.api.network.TFormResponse;

import java.util.Map;

public class TIndexAPI extends TComm {

    public static void getIndexNum(TFormResponse<TIndexNumEntity> lis) {
        Map<String, String> params = createParams(TWebConfig.Action.YUYUE, TWebConfig.Model.FIND);
        TFormRequest<TIndexNumEntity> req = createGetRequest(params, lis, new IndexNumToken().getType());
        req.setShouldCache(false);
        doRequest(req);
    }
}
