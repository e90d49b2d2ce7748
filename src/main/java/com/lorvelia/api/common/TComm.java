/*
 * Static helpers shared by the API classes. createParams builds each call's base parameters, and
 * createRequest wraps them in a TFormRequest sent as a POST form. The createGetRequest variants
 * put them in a GET query string, and doRequest queues the request through TRequestQueueUtil.
 * Callers create the parameters, add their own, build a request, set caching and then call
 * doRequest.
 */
package com.lorvelia.api.common;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lorvelia.api.network.TFormItem;
import com.lorvelia.api.network.TFormRequest;
import com.lorvelia.api.network.TFormResponse;
import com.lorvelia.api.network.TRequestQueueUtil;
import com.lorvelia.api.network.TTextItem;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TComm {

    private static final String MODEL = "module";
    private static final String ACTION = "action";
    public static final long ONE_HOUR = 60 * 60;

    public static void doRequest(TFormRequest req) {
        TRequestQueueUtil.add(req);
    }

    public static <T> TFormRequest<T> createRequest(Map<String, String> params, TFormResponse<T> lis, Type type) {
        return new TFormRequest<T>(TWebConfig.REQUST_URL, params, lis, type);
    }

    public static <T> TFormRequest<T> createRequest(Map<String, String> params, String url, TFormResponse<T> lis, Type type) {
        return new TFormRequest<T>(url, params, lis, type);
    }

    /**
     * The query is WebPage, then module and action when present, then the remaining pairs. E.g.
     * {module=ad, action=click, adid=7} gives smallapp.php?module=ad&action=click& followed by
     * adid=7& and the shared pairs in HashMap order. The module and action values are not
     * URL-encoded, and the map is left unchanged.
     */
    public static <T> TFormRequest<T> createGetRequest(Map<String, String> params, TFormResponse<T> lis, Type type) {
        StringBuilder url = new StringBuilder(TWebConfig.WebPage);
        if (params.containsKey(MODEL)) {
            url.append(MODEL).append("=");
            url.append(params.get(MODEL)).append("&");
        }
        if (params.containsKey(ACTION)) {
            url.append(ACTION).append("=");
            url.append(params.get(ACTION)).append("&");
        }
        url.append(encodeParameters(params, "utf-8"));
        return new TFormRequest<T>(Request.Method.GET, url.toString(), null, lis, type);
    }

    /**
     * Same layout against realUrl plus '?', but module and action are removed from the caller's
     * map, so that map no longer holds them afterwards.
     */
    public static <T> TFormRequest<T> createGetRequest(String realUrl, Map<String, String> params, TFormResponse<T> lis, Type type) {
        StringBuilder url = new StringBuilder(realUrl + "?");
        if (params.containsKey(MODEL)) {
            url.append(MODEL).append("=");
            url.append(params.get(MODEL)).append("&");
            params.remove(MODEL);
        }
        if (params.containsKey(ACTION)) {
            url.append(ACTION).append("=");
            url.append(params.get(ACTION)).append("&");
            params.remove(ACTION);
        }
        url.append(encodeParameters(params, "utf-8"));
        return new TFormRequest<T>(Request.Method.GET, url.toString(), null, lis, type);
    }

    /**
     * URL-encodes every pair except module and action, each pair ending in '&'; a null or empty
     * value gives just key=. An unknown charset name is rethrown as a RuntimeException.
     */
    static String encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (MODEL.equals(entry.getKey()) || ACTION.equals(entry.getKey())) {
                    continue;
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                if (!TextUtils.isEmpty(entry.getValue())) {
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                } else {
                    encodedParams.append("");
                }
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Returns a new HashMap on each call; the public parameters go in last, so one sharing a key
     * with model, action, version or appostype replaces it.
     */
    public static Map<String, String> createParams(String action, String model) {
        Map<String, String> params = new HashMap<>();
        params.put("model", model);
        params.put("action", action);
        params.put("version", version);
        params.put("appostype", "1");
        params.putAll(TRequestQueueUtil.getPublicParams());
        return params;
    }

    /**
     * Same pairs as createParams, each wrapped as a utf-8 TTextItem; the list order follows the
     * HashMap's iteration.
     */
    public static List<TFormItem> createFormParams(String action, String model) {
        Map<String, String> params = createParams(action, model);
        List<TFormItem> l = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            l.add(new TTextItem(entry.getKey(), entry.getValue(), "utf-8"));
        }
        return l;
    }

    public static final String version = "2.5";


}
