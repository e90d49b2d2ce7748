/*
 * Builds and queues two ad requests: one fetches the ad list and one reports an ad click. Each
 * starts from the shared parameters of TComm.createParams and adds its own fields. It then turns
 * the map into a GET URL, turns caching off and hands the request to the shared queue. Results
 * reach the given TFormResponse.
 */
package com.lorvelia.api;

import com.lorvelia.api.common.TComm;
import com.lorvelia.api.common.TWebConfig;
import com.lorvelia.api.entity.index.TIndexAdEntity;
import com.lorvelia.api.network.TFormRequest;
import com.lorvelia.api.network.TFormResponse;

import java.util.List;
import java.util.Map;

public class TAdAPI extends TComm {

    /**
     * Adds module=ad so the URL builder puts module and action first, and sends the query to
     * AD_REQUST_URL instead of the main page, e.g. HOST/index.php?module=ad&action=get&..., with
     * appid fixed to 32.
     */
    public void getIndexAD(int addtype, String cityName, String appName, TFormResponse<List<TIndexAdEntity>> lis) {
        Map<String, String> params = createParams(TWebConfig.Action.GET, TWebConfig.Model.AD);
        params.put("module", TWebConfig.Model.AD);
        params.put("addtype", String.valueOf(addtype));
        params.put("cityName", cityName);
        params.put("appid", "32");
        params.put("appname", appName);
        TFormRequest<List<TIndexAdEntity>> req = createGetRequest(TWebConfig.AD_REQUST_URL, params, lis, new IndexAdListToken(this).getType());
        req.setShouldCache(false);
        doRequest(req);
    }

    /**
     * Uses the WebPage variant of createGetRequest, so the URL starts with
     * HOST/smallapp.php?module=ad&action=click& followed by adid and the shared parameters.
     */
    public void sendAdClickTime(String adId, TFormResponse<Integer> lis) {
        Map<String, String> params = createParams(TWebConfig.Action.CLICK, TWebConfig.Model.AD);
        params.put("module", TWebConfig.Model.AD);
        params.put("adid", adId);
        TFormRequest<Integer> req = createGetRequest(params, lis, new AdClickTimeToken(this).getType());
        req.setShouldCache(false);
        doRequest(req);
    }

}
