/*
 * Plain-text form part: a named value with no file name, sent as text/plain and encoded with the
 * item's charset through getStringByte.
 */
package com.lorvelia.api.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;

import java.io.UnsupportedEncodingException;

public class TTextItem extends TBaseFormItem {

    private String value;

    public TTextItem(String key, String value, String charset) {
        super(key, null, charset);
        this.value = value;
        if (TextUtils.isEmpty(this.value)) {
            // Null and empty values both become an empty string, so getContent never encodes null.
            this.value = "";
        }
    }

    @Override
    public String getMimeType() {
        return "text/plain";
    }

    @Override
    public byte[] getContent() {
        try {
            return getStringByte(value);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset surfaces as an AuthFailureError thrown unchecked, since
            // getContent declares no checked exceptions.
            throw sneakyThrow(new AuthFailureError(e.getMessage(), e));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable passes through. The RuntimeException
        // return type lets callers write throw so the compiler sees the method end.
        throw (T) thrown;
    }
}
