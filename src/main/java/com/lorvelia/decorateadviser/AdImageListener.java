package com.lorvelia.decorateadviser;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvelia.decorateadviser.service.image.ImageCallback;

/**
 * The skip button appears whether the ad image loads, fails or is cancelled. This way the user
 * always has a way out of the ad.
 */
class AdImageListener implements ImageCallback {

        final LaunchHandler handler;

        AdImageListener(LaunchHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onLoadingStarted(String url, View view) {

        }

        @Override
        public void onProgress(String url, View view, int current, int total) {

        }

        @Override
        public void onLoadingComplete(String url, View view, Bitmap bitmap) {
            handler.activity.txtSkipAd.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String url, View view) {
            handler.activity.txtSkipAd.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingCancelled(String url, View view) {
            handler.activity.txtSkipAd.setVisibility(View.VISIBLE);
        }
    }
