package com.lorvelia.api.network;

/**
 * An answer with a non-zero errorCode, filled by Gson: the code, the server's message (errorMsg)
 * and any data.
 */
public class TErrorResult {
    private int errorCode;
    private String errorMsg;
    private Object data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
