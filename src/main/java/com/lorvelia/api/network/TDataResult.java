package com.lorvelia.api.network;

/**
 * A successful answer, filled by Gson from the body: errorCode, data and, for lists, allRows.
 */
public class TDataResult<T> {
    private int errorCode;
    private T data;
    private int allRows;

    public int getErrorCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }

    public int getAllRows() {
        return allRows;
    }
}
