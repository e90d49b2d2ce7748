/*
 * Paints a bitmap clipped to a circle by filling a circle with an anti-aliased bitmap shader. Each
 * bounds change rebuilds the shader matrix so the whole bitmap fits centred in the bounds, and
 * recomputes the radius. draw then only paints that stored circle.
 */
package com.lorvelia.decorateadviser.service.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {
    private int radius;
    private final Paint paint;
    private final BitmapShader shader;
    private final RectF bounds;
    private RectF dstBounds;
    private int width, height;

    public CircleDrawable(Bitmap bitmap) {
        // CLAMP stretches edge pixels wherever the circle reaches past the scaled bitmap.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        bounds = new RectF(0, 0, width, height);
        dstBounds = new RectF();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        dstBounds.set(bounds);
        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio. A 200 by 100 bitmap in 100 by 100 bounds is scaled by 0.5
        // and shifted 25 down.
        matrix.setRectToRect(this.bounds, dstBounds, Matrix.ScaleToFit.CENTER);
        shader.setLocalMatrix(matrix);
        // Half the shorter side, rounded down: bounds of 100 by 61 give a radius of 30.
        radius = ((int) Math.min(dstBounds.height(), dstBounds.width())) >> 1;
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle is centred in the bounds, over the centred image.
        canvas.drawCircle(dstBounds.centerX(), dstBounds.centerY(), radius, paint);
    }

    /**
     * Alpha and colour filter requests have no effect on this drawable.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
