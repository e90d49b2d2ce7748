/*
 * Gson type token for TDataResult<List<TIndexAdEntity>>; subclassing TypeToken keeps the nested
 * generic type at runtime for TAdAPI's ad-list request.
 */
package com.lorvelia.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.api.entity.index.TIndexAdEntity;
import com.lorvelia.api.network.TDataResult;

import java.util.List;

class IndexAdListToken extends TypeToken<TDataResult<List<TIndexAdEntity>>> {
    final TAdAPI api;

    IndexAdListToken(TAdAPI api) {
        this.api = api;
    }
}
