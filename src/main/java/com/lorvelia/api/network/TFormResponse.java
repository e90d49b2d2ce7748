/*
 * Combines Volley's success and error listeners with a callback for results read from the cache.
 */
package com.lorvelia.api.network;

import com.android.volley.Response;

public interface TFormResponse<T> extends Response.ErrorListener, Response.Listener<TDataResult<T>> {

    void onCacheResponse(TDataResult<T> response);

}
