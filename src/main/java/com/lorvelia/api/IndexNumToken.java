/*
 * Gson type token that captures TDataResult<TIndexNumEntity> at runtime for TIndexAPI's request.
 */
package com.lorvelia.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.api.entity.index.TIndexNumEntity;
import com.lorvelia.api.network.TDataResult;

final class IndexNumToken extends TypeToken<TDataResult<TIndexNumEntity>> {
}
