/*
 * Describes the generic type TDataResult<X> for reflection-based parsing, where X is the type
 * argument held by a TReflectResponse.
 */
package com.lorvelia.api.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class ReflectParameterizedType implements ParameterizedType {

    final TReflectResponse reflectResponse;

    ReflectParameterizedType(TReflectResponse reflectResponse) {
        this.reflectResponse = reflectResponse;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Reads the response's type field on each call rather than copying it at construction.
        return new Type[]{reflectResponse.type};
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return TDataResult.class;
    }
}
