/*
 * Displayer that shows a loaded bitmap with rounded corners through the library's RoundedDrawable.
 * It rejects any target that is not ImageViewAware by throwing IllegalArgumentException.
 */
package com.lorvelia.decorateadviser.service.image;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class RoundedDisplayer implements BitmapDisplayer {
    private int cornerRadius;
    private int margin;

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        // A new drawable is built for each display call from the bitmap and the current corner
        // radius and margin fields.
        imageAware.setImageDrawable(new RoundedBitmapDisplayer.RoundedDrawable(bitmap, cornerRadius, margin));
    }
}
