/*
 * Runnable that hands a cached Volley response's result, cast to TDataResult, to the request's
 * formResponse through onCacheResponse.
 */
package com.lorvelia.api.network;

import com.android.volley.Response;

class CacheResponseTask implements Runnable {

    final Response response;
    final TFormRequest request;

    CacheResponseTask(TFormRequest request, Response response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        request.formResponse.onCacheResponse((TDataResult) response.result);
    }
}
