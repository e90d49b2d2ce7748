/*
 * Lazily creates one image service and one analytics tracker and hands them out. Both live in
 * static fields, so every caller of getInstance receives the same objects.
 */
package com.lorvelia.decorateadviser.service;

import android.content.Context;

import com.lorvelia.decorateadviser.application.TApplication;
import com.lorvelia.decorateadviser.service.image.ImageService;
import com.lorvelia.decorateadviser.service.image.UilImageService;

public class ServiceLocator {
    private static ServiceLocator instance;
    private static ImageService imageService;
    private static UmengTracker tracker;

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public ImageService getImageService(Context context) {
        // The context argument is ignored. The service is built from TApplication.getAppContext,
        // so it depends on TApplication.onCreate having stored that context.
        if (imageService == null)
            imageService = new UilImageService(TApplication.getAppContext());
        return imageService;
    }

    public AnalyticsTracker getTracker() {
        if (tracker == null) {
            tracker = new UmengTracker();
        }
        return tracker;
    }

}
