/*
 * Loads an image from a path into an ImageView, optionally reporting load events to a callback.
 */
package com.lorvelia.decorateadviser.service.image;

import android.widget.ImageView;

public interface ImageService {
    void displayWithCallback(ImageView imageView, String uri, ImageCallback callback);

    void display(ImageView imageView, String uri);
}
