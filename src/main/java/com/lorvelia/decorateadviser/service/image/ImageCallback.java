/*
 * Library-neutral listener for a single image load. It reports start, byte progress, completion
 * with the bitmap, failure without a reason, and cancellation.
 */
package com.lorvelia.decorateadviser.service.image;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageCallback {
    void onLoadingStarted(String imageUri, View view);

    void onProgress(String imageUri, View view, int current, int total);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingFailed(String imageUri, View view);

    void onLoadingCancelled(String imageUri, View view);
}
