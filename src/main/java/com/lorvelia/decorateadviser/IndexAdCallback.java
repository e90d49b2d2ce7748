/*
 * Handles the launch-ad request for TLaunchActivity. Only the first entry of the returned list is
 * considered. It is stored on the activity only when the current time falls within its begin and
 * end window. LaunchHandler reads that field when message 1 arrives, so a response landing after
 * that point has no visible effect.
 */
package com.lorvelia.decorateadviser;

import com.android.volley.VolleyError;
import com.lorvelia.api.entity.index.TIndexAdEntity;
import com.lorvelia.api.network.TDataResult;
import com.lorvelia.decorateadviser.service.RequestCallback;

import java.util.List;

class IndexAdCallback extends RequestCallback<TLaunchActivity, List<TIndexAdEntity>> {

        public IndexAdCallback(TLaunchActivity target) {
            super(target);
        }

        /**
         * The activity counts as alive only while it is non-null and not finishing.
         */
        @Override
        protected boolean isAlive(TLaunchActivity target) {
            return target != null && !target.isFinishing();
        }

        @Override
        protected void onPrepare(TLaunchActivity target) {

        }

        @Override
        protected void onFinish(TLaunchActivity target) {

        }

        @Override
        public void onSuccess(TLaunchActivity target, TDataResult<List<TIndexAdEntity>> result) {
            // A null result, null data or an empty list leaves indexAdEntity untouched, which
            // makes LaunchHandler skip straight to the main screen.
            if (result == null || result.getData() == null || result.getData().size() <= 0) {
                return;
            }

            TIndexAdEntity indexAdEntity = result.getData().get(0);
            long currentTimeMillis = System.currentTimeMillis();

            // Begin and end times are in seconds and are scaled to milliseconds; both bounds are
            // inclusive. For example, a begintime of 1000 becomes 1,000,000 ms. An ad outside its
            // window is simply not stored.
            if (currentTimeMillis >= indexAdEntity.getBegintime() * 1000L &&
                    currentTimeMillis <= indexAdEntity.getEndtime() * 1000L) {
                target.indexAdEntity = indexAdEntity;
            }
        }


        @Override
        public void onError(TLaunchActivity target, VolleyError error) {

        }
    }
