/*
 * Volley request that parses a JSON reply into TDataResult<T> with Gson, using a supplied Type,
 * and hands the result to a TFormResponse. A reply whose errorCode is not 0 becomes a Volley error
 * holding a TErrorResult. When Volley attaches a cache entry, that entry is parsed at once and the
 * result is posted to the main thread.
 */
package com.lorvelia.api.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TFormRequest<T> extends Request<TDataResult<T>> {

    private Map<String, String> params;
    /**
     * Also registered with Volley as the error listener, since TFormResponse extends
     * ErrorListener.
     */
    TFormResponse<T> formResponse;
    private Type type;
    private Handler handler;
    private String cacheKey;

    public TFormRequest(String url, Map<String, String> params, TFormResponse<T> formResponse, Type type) {
        super(Method.POST, url, formResponse);

        this.params = params;
        this.formResponse = formResponse;
        this.type = type;
        // 20 second initial timeout and one retry; with multiplier 1.0, Volley doubles the timeout
        // to 40 seconds for that retry.
        this.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        // Main-looper handler, so cache results reach the UI thread whatever thread parses them.
        handler = new Handler(Looper.getMainLooper());
        // Caching starts off; callers such as TFindAPI turn it on afterwards.
        setShouldCache(false);
    }

    public TFormRequest(String url, Map<String, String> params, TReflectResponse<T> formResponse) {
        super(Method.POST, url, formResponse);

        this.params = params;
        this.formResponse = formResponse;
        this.type = formResponse.getType();
        this.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        handler = new Handler(Looper.getMainLooper());
    }

    public TFormRequest(int method, String url, Map<String, String> params, TFormResponse<T> formResponse, Type type) {
        super(method, url, formResponse);

        this.params = params;
        this.type = type;
        this.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        handler = new Handler(Looper.getMainLooper());
        this.formResponse = formResponse;
    }

    /**
     * Runs the same parse as for a network reply, on the calling thread; the result, success or
     * error, goes to the main thread as a CacheResponseTask.
     */
    @Override
    public Request<?> setCacheEntry(Cache.Entry entry) {
        super.setCacheEntry(entry);
        final Response<TDataResult<T>> response = parseNetworkResponse(new NetworkResponse(entry.data,
                entry.responseHeaders));
        handler.post(new CacheResponseTask(this, response));
        return this;
    }

    /**
     * The charset comes from the Content-Type header. A missing errorCode key, malformed JSON or
     * any other exception ends as a ParseError. E.g. {"errorCode":0,...} is parsed whole into
     * TDataResult with Volley's cache headers, while {"errorCode":5,...} yields a TRequestError.
     */
    @Override
    protected Response<TDataResult<T>> parseNetworkResponse(NetworkResponse response) {

        Response<TDataResult<T>> ret;

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject object = new JSONObject(jsonString);
            int errorCode = object.getInt("errorCode");

            if (errorCode == 0) {
                TDataResult<T> resultList = new Gson().fromJson(jsonString, type);
                saveResult(jsonString, resultList);
                ret = Response.success(resultList, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                TErrorResult error = new Gson().fromJson(jsonString, TErrorResult.class);
                // 10008: the server asks the user to log in again
                if(errorCode == 10008) {
                    TRequestQueueUtil.showReLoginDialog(object.getString("data"));
                    // The error passed on to listeners no longer carries the data shown in the
                    // dialog.
                    error.setData(null);
                }
                ret = Response.error(new TRequestError(error));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ret = Response.error(new ParseError(e));
        } catch (JSONException e) {
            e.printStackTrace();
            ret = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            e.printStackTrace();
            ret = Response.error(new ParseError(e));
        }

        return ret;
    }

    /**
     * Hook called only on success, after parsing and before the response is built; it is empty
     * here so subclasses can override it.
     */
    protected void saveResult(String jsonString, TDataResult<T> resultList) {

    }

    @Override
    protected void deliverResponse(TDataResult<T> response) {
        formResponse.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /**
     * A non-empty custom key replaces Volley's default, letting requests to different URLs share
     * one cache entry.
     */
    @Override
    public String getCacheKey() {
        return TextUtils.isEmpty(cacheKey) ? super.getCacheKey() : cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
