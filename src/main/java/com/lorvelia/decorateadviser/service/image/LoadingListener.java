/*
 * Adapts Universal Image Loader's loading events to an ImageCallback, passing each one through
 * unchanged except that the failure reason is dropped. A null callback turns every event into a
 * no-op. The outer service reference is stored but not read here.
 */
package com.lorvelia.decorateadviser.service.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LoadingListener implements ImageLoadingListener {
    final UilImageService outer;
    final ImageCallback callback;
    LoadingListener(UilImageService outer, ImageCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if(callback != null) callback.onLoadingStarted(imageUri,view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
       // FailReason is discarded because ImageCallback.onLoadingFailed has no parameter for it.
       if(callback != null) callback.onLoadingFailed(imageUri,view);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(callback != null) callback.onLoadingComplete(imageUri,view,loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if(callback != null) callback.onLoadingCancelled(imageUri,view);
    }
}
