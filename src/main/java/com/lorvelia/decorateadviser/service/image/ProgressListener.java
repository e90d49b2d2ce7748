/*
 * Forwards the loader's download progress, as current and total counts, to
 * ImageCallback.onProgress. It does nothing when the callback is null.
 */
package com.lorvelia.decorateadviser.service.image;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ProgressListener implements ImageLoadingProgressListener {
   final UilImageService outer;
   final ImageCallback callback;

    ProgressListener(UilImageService outer, ImageCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        if(callback != null) callback.onProgress(imageUri,view,current,total);
    }
}
