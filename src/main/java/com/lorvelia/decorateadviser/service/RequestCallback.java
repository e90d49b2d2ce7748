/*
 * Delivers network responses to a target held by weak reference, so a pending request does not
 * keep the target reachable. Each callback first checks isAlive. Success runs onPrepare, then
 * onSuccess. An error runs onPrepare and onError, then onRequestError or a generic toast, then
 * onFinish only when finishOnError is set. Cached responses go to onCache without onPrepare.
 */
package com.lorvelia.decorateadviser.service;

import com.android.volley.VolleyError;
import com.lorvelia.api.network.TDataResult;
import com.lorvelia.api.network.TFormResponse;
import com.lorvelia.api.network.TRequestError;
import com.lorvelia.decorateadviser.R;
import com.lorvelia.decorateadviser.util.UiHelper;

import java.lang.ref.WeakReference;

public abstract class RequestCallback<K, T> implements TFormResponse {
    private WeakReference<K> ref;
    private boolean finishOnError;

    public RequestCallback(K targetObject) {
        this(targetObject, false);
    }

    public RequestCallback(K targetObject, boolean finishOnError) {
        this.ref = new WeakReference<K>(targetObject);
        this.finishOnError = finishOnError;
    }

    @Override
    public void onCacheResponse(TDataResult response) {
        K k = getTarget();
        if (isAlive(k)) {
            onCache(k, response);
        }
    }

    @Override
    public void onResponse(Object response) {
        // Unchecked cast: the response is assumed to be a TDataResult of T.
        TDataResult<T> result = (TDataResult<T>) response;
        handleResult(result);
    }

    public void handleResult(TDataResult<T> result) {
        // A success clears finishOnError, so a later error delivered to this same callback will
        // not call onFinish.
        setFinishOnError(false);
        K k = getTarget();
        if (isAlive(k)) {
            onPrepare(k);
            onSuccess(k, result);
        }
    }

    public void setFinishOnError(boolean finishOnError) {
        this.finishOnError = finishOnError;
    }

    public void onCache(K k, TDataResult<T> response) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        K k = getTarget();
        if (isAlive(k)) {
            onPrepare(k);
            onError(k, error);
            if (error instanceof TRequestError) {
                TRequestError requestError = ((TRequestError) error);
                // 404 errors are not reported to the user
                if (requestError.errorResult.getErrorCode() == 404) {
                    // A 404 request error returns here, after onError but before onRequestError
                    // and any onFinish.
                    return;
                }
                onRequestError(requestError);
            } else {
                UiHelper.showToast(R.string.net_error_prompt);
            }
            if (finishOnError) onFinish(k);
        }
    }

    /**
     * By default, shows the request error's own message as a toast; subclasses can override this.
     */
    protected void onRequestError(TRequestError requestError) {
        UiHelper.showToast(requestError.getMessage());
    }

    public K getTarget() {
        return ref.get();
    }

    protected abstract void onPrepare(K k);

    public abstract void onError(K k, VolleyError error);

    public abstract void onSuccess(K k, TDataResult<T> result);

    protected abstract void onFinish(K k);

    protected abstract boolean isAlive(K k);
}
