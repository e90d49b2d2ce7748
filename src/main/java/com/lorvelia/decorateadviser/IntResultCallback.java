/*
 * Request callback for an Integer result bound to TLaunchActivity. It reports the activity as
 * never alive. Its prepare, finish, success and error hooks all do nothing.
 */
package com.lorvelia.decorateadviser;

import com.android.volley.VolleyError;
import com.lorvelia.api.network.TDataResult;
import com.lorvelia.decorateadviser.service.RequestCallback;

class IntResultCallback extends RequestCallback<TLaunchActivity, Integer> {

        public IntResultCallback(TLaunchActivity target) {
            super(target);
        }

        @Override
        protected boolean isAlive(TLaunchActivity target) {
            return false;
        }

        @Override
        protected void onPrepare(TLaunchActivity target) {

        }

        @Override
        protected void onFinish(TLaunchActivity target) {

        }

        @Override
        public void onSuccess(TLaunchActivity target, TDataResult<Integer> result) {
        }

        @Override
        public void onError(TLaunchActivity target, VolleyError error) {

        }
    }
