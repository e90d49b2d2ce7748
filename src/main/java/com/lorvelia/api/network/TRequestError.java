package com.lorvelia.api.network;

import com.android.volley.VolleyError;

/**
 * The server answered with a non-zero errorCode; getMessage gives the server's message.
 */
public class TRequestError extends VolleyError {
    public final TErrorResult errorResult;

    public TRequestError(TErrorResult errorResult) {
        super(errorResult.getErrorMsg());
        this.errorResult = errorResult;
    }
}
