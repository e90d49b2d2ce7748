/*
 * Gson type token for TDataResult<Integer>; subclassing TypeToken keeps the generic argument
 * available at runtime.
 */
package com.lorvelia.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.api.network.TDataResult;

class AdClickTimeToken extends TypeToken<TDataResult<Integer>> {
    final TAdAPI api;

    AdClickTimeToken(TAdAPI api) {
        this.api = api;
    }
}
