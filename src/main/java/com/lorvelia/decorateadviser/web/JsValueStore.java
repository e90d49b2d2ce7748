/*
 * Holds values keyed by int in a SparseArray, shared between a WebViewConfigurer and its bridges.
 */
package com.lorvelia.decorateadviser.web;

import android.util.SparseArray;

public class JsValueStore {
    private SparseArray<Object> values = new SparseArray<>();

}
