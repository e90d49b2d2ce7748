/*
 * ImageService backed by Universal Image Loader. The constructor configures the library's shared
 * ImageLoader singleton, turns its logging off, and prebuilds four option sets. display and
 * displayWithCallback both use the default set, which caches in memory and on disk and decodes as
 * RGB_565. Null or empty paths are ignored and the view is left untouched. Callbacks are wrapped
 * in LoadingListener and ProgressListener.
 */
package com.lorvelia.decorateadviser.service.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lorvelia.decorateadviser.application.TApplication;

import java.io.File;

public class UilImageService implements ImageService {
    private ImageLoader loader;
    private DisplayImageOptions circleOptions;
    private DisplayImageOptions displayOptions;
    private DisplayImageOptions roundedOptions;
    private DisplayImageOptions memoryOptions;

    public UilImageService(Context context) {
        // Configures the process-wide ImageLoader from the application context; the context
        // argument is not used.
        ImageLoader.getInstance().init(buildLoaderConfig(TApplication.getAppContext()));
        loader = ImageLoader.getInstance();
        // Called after init, so these settings override the writeDebugLogs flag in the
        // configuration.
        L.writeLogs(false);
        L.writeDebugLogs(false);

        displayOptions = buildDefaultOptions();
        roundedOptions = buildRoundedOptions();
        circleOptions = buildCircleOptions();
        memoryOptions = buildMemoryOptions();
    }

    @Override
    public void display(ImageView imageView, String path) {
        // TextUtils.isEmpty covers both null and "", so neither starts a load nor clears the view.
        if (!TextUtils.isEmpty(path))
            loader.displayImage(toUri(path), imageView, displayOptions);
    }

    @Override
    public void displayWithCallback(ImageView imageView, String path, ImageCallback callback) {
        if (!TextUtils.isEmpty(path))
            loader.displayImage(toUri(path), imageView, displayOptions, new LoadingListener(this, callback), new ProgressListener(this, callback));
    }

    public DisplayImageOptions buildDefaultOptions() {
        // RGB_565 uses 2 bytes per pixel and has no alpha, so a 100 by 100 image takes 20000 bytes
        // instead of 40000 in ARGB_8888.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public DisplayImageOptions buildMemoryOptions() {
        // Caches in memory only, never on disk, and decodes with full alpha.
        return new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public DisplayImageOptions buildRoundedOptions() {
        // Same caching as the default set, but ARGB_8888 keeps the transparency around the rounded
        // corners.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedDisplayer()).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public DisplayImageOptions buildCircleOptions() {
        // Same caching as the default set, but ARGB_8888 keeps the transparent area outside the
        // circle.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    private ImageLoaderConfiguration buildLoaderConfig(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(context);
        // Two loader threads, one step below normal priority, take tasks in queue order. Each
        // image is kept in memory at one size only, in an LruMemoryCache of 2 * 1024 * 1024 =
        // 2097152 bytes. On disk, images go in the app cache directory under hash-code file names.
        return new ImageLoaderConfiguration.Builder(context).threadPoolSize(2).threadPriority(Thread.NORM_PRIORITY - 1).tasksProcessingOrder(QueueProcessingType.FIFO).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(8 * 1024 * 1024).memoryCacheSizePercentage(13).diskCache(new UnlimitedDiscCache(cacheDir)).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100).diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(context)).imageDecoder(new BaseImageDecoder(true)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).writeDebugLogs().build();
    }

    // paths are passed through unchanged
    private String toUri(String uriStr) {
        return uriStr;
    }

}
