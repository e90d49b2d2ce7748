/*
 * Callback base whose getType reports TDataResult of the type argument its subclass supplies.
 */
package com.lorvelia.api.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TReflectResponse<T> implements TFormResponse<T> {
    Type type;

    public Type getType() {
        if (type != null) {
            return new ReflectParameterizedType(this);
        } else {
            // Reads the direct superclass's first type argument, so the concrete class must extend
            // this one directly with a real type. The value is cached for later calls.
            type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            return new ReflectParameterizedType(this);
        }
    }

}
