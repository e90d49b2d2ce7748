/*
 * Form item that uploads an image as JPEG. getContent decodes the file at a reduced size, rotates
 * it by its EXIF orientation and compresses it at quality 80. createBestSizeBitmap first reads
 * only the bounds and works out a target size with getResizedDimension. It then decodes with a
 * power-of-two sample size from findBestSampleSize and scales down exactly. getFileName reports
 * the name with a .jpg extension to match.
 */
package com.lorvelia.api.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import lombok.SneakyThrows;

public class TImageItem extends TBaseFormItem {
    /**
     * Bounds for the decoded image; 0 means no limit on that side, and 0 on both sides keeps the
     * original size.
     */
    private int maxHeight;
    private int maxWidth;
    private String imageFileName;

    public TImageItem(String name, String imageFileName, int maxWidth, int maxHeight) {
        super(name, imageFileName);

        this.maxHeight = maxHeight;
        this.maxWidth = maxWidth;

        this.imageFileName = imageFileName;
    }

    @Override
    public String getMimeType() {
        return "image/jpeg";
    }

    /**
     * Replaces the extension with .jpg, e.g. photo.png becomes photo.jpg and photo becomes
     * photo.jpg. Returns null when the base has no name, which means the path is not an existing
     * file.
     */
    @Override
    public String getFileName() {
        String filename = super.getFileName();
        String extName;
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        int index = filename.lastIndexOf(".");

        if (index == -1) {//没有扩展名
            extName = filename + ".jpg";
        } else if (index == filename.length()) {
            extName = filename + "jpg";
        } else {
            extName = filename.substring(0, index) + ".jpg";
        }

        return extName;
    }

    @Override
    @SneakyThrows
    public byte[] getContent() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A file that does not decode, and OutOfMemoryError, are turned into AuthFailureError.
            Bitmap resizedBitmap = createBestSizeBitmap(imageFileName, maxWidth,
                    maxHeight);
            if (resizedBitmap == null) {
                throw new AuthFailureError("图片无法解码:" + imageFileName);
            }
            // Rotation is applied to the resized bitmap, so maxWidth and maxHeight bound the image
            // before rotation; a 90 or 270 degree turn swaps them in the result.
            resizedBitmap = fixAutoOrientation(imageFileName, resizedBitmap);
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (OutOfMemoryError oe) {
            throw new AuthFailureError(oe.getMessage());
        }

        return out.toByteArray();
    }

    /**
     * Returns the size for the primary side so the other side stays within its maximum at the
     * original aspect ratio. E.g. a 4000x2000 image with max 800x600: for width the ratio is 0.5,
     * and 800*0.5=400 fits, so 800. For height the ratio is 2, and 600*2=1200 > 800, so 800/2=400.
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary) {
        //如果两个maxXXXX都为0，就按照原来的大小。有一个为0，就按照另外一个来扩大比列
        int resized = maxPrimary;

        if (maxPrimary == 0 && maxSecondary == 0) {
            resized = actualPrimary;
        } else if (maxPrimary == 0) {
            double ratio = (double) maxSecondary / (double) actualSecondary;
            resized = (int) (actualPrimary * ratio);
        } else if (maxSecondary == 0) {
            // do nothing.
        } else {
            double ratio = (double) actualSecondary / (double) actualPrimary;

            if (resized * ratio > maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }
        }
        return resized;
    }

    public static Bitmap createBestSizeBitmap(String filePath,
                                              int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

        // With no bounds the whole image is decoded in RGB_565, at two bytes per pixel.
        if (reqWidth == 0 && reqHeight == 0) {
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(filePath, bitmapOptions);
        } else {
            // The first pass reads only outWidth and outHeight without allocating pixels.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, bitmapOptions);

            int actualWidth = bitmapOptions.outWidth;
            int actualHeight = bitmapOptions.outHeight;

            int desiredWidth = getResizedDimension(reqWidth, reqHeight,
                    actualWidth, actualHeight);
            int desiredHeight = getResizedDimension(reqHeight, reqWidth,
                    actualHeight, actualWidth);

            bitmapOptions.inJustDecodeBounds = false;
            bitmapOptions.inSampleSize = findBestSampleSize(actualWidth,
                    actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory
                    .decodeFile(filePath, bitmapOptions);

            if (tempBitmap != null
                    && (tempBitmap.getWidth() > desiredWidth || tempBitmap
                    .getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth,
                        desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        return bitmap;
    }

    /**
     * Returns the largest power of two not above the smaller of the two ratios, so the decoded
     * image stays at least the desired size. E.g. 4000x2000 to 800x400 gives ratios 5 and 5, so 4,
     * decoding 1000x500, which the caller then scales to 800x400.
     */
    public static int findBestSampleSize(int actualWidth, int actualHeight,
                                         int desiredWidth, int desiredHeight) {
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;

        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }

    /**
     * 按照图片的EXIF方向旋转图片
     *
     * @param path
     * @param bitmap
     * @return Bitmap
     */
    public static Bitmap fixAutoOrientation(String path, Bitmap bitmap) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag makes getAttribute return null, so parseInt throws
            // NumberFormatException and the degree stays 0. Orientations other than the three
            // rotations, such as flips, also leave 0.
            int orientation = Integer.parseInt(exifInterface
                    .getAttribute(ExifInterface.TAG_ORIENTATION));
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // no orientation tag, keep 0
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

}
