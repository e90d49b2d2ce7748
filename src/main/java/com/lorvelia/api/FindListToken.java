/*
 * Gson type token for TDataResult<List<TFindEntity>>; subclassing TypeToken keeps the nested
 * generic type at runtime for TFindAPI's request.
 */
package com.lorvelia.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.api.entity.find.TFindEntity;
import com.lorvelia.api.network.TDataResult;

import java.util.List;

class FindListToken extends TypeToken<TDataResult<List<TFindEntity>>> {
    final TFindAPI api;

    FindListToken(TFindAPI api) {
        this.api = api;
    }
}
