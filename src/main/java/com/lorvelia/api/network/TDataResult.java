package com.lorvelia.api.network;

/**
 * A successful answer (errorCode 0), filled by Gson from the body: data and, for lists, allRows.
 */
public class TDataResult<T> {
    private T data;
    private int allRows;

    public T getData() {
        return data;
    }

    public int getAllRows() {
        return allRows;
    }
}
