/*
 * Stand-in for the feedback SDK's file and image helper: b() gives the path of a reply's stored
 * file, and a() shows a stored image in a view, decoded down to about the given size.
 */
package com.umeng.fb.j;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class d {
    public static String b(Context context, String fileId) {
        return new File(new File(context.getFilesDir(), "umeng_fb"), fileId).getPath();
    }

    public void a(String path, ImageView view, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / Math.max(1, size));
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
