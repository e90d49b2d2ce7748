/*
 * Draws a circular progress indicator in four layers: a full ring, an arc that sweeps clockwise
 * from the top by 360 times the current fraction, the mask bitmap itself, and over it a copy of
 * the mask filled with fillColor that is revealed from the top down by the same fraction.
 * setAlphaPaint stores that fraction and triggers a redraw from any thread. onMeasure forces a
 * square and computes both arcBounds and the padded bounds, so it has to run before onDraw. The
 * mask is set only from the mask attribute, so drawing relies on the two-argument constructor
 * having read it.
 */
package com.lorvelia.decorateadviser.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelia.decorateadviser.R;
import com.lorvelia.decorateadviser.StyleAttrs;

public class ChangeColorView extends View {

    /**
     * ringPaint strokes the full background circle and progressPaint the partial arc; both take
     * strokeWidth and are built in the constructor, while fillPaint is rebuilt by buildMask on
     * every draw.
     */
    private Paint ringPaint, progressPaint, fillPaint;

    private Bitmap mask;

    /**
     * Offscreen bitmap of the measured size that holds the fill color cut to the mask's shape;
     * bufferCanvas draws into it.
     */
    private Bitmap buffer;

    private Canvas bufferCanvas;

    private int progressColor, ringColor, fillColor;

    private int strokeWidth = 4; // in pixels

    /**
     * Fraction from setAlphaPaint that sets both the arc sweep and the revealed height of the
     * fill; 0.5 gives a 180 degree arc and the top half of the fill.
     */
    private float alpha;

    /**
     * Inset by half the stroke because a stroke is centred on its path: with width 100 and
     * strokeWidth 4 it is 2,2 to 98,98, so the ring stays inside the view.
     */
    private RectF arcBounds = new RectF();

    /**
     * Padded content area where the mask and fill are drawn; it is null until the first onMeasure.
     */
    private Rect bounds;

    public ChangeColorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // getIndexCount covers only attributes actually given, so an absent color stays 0 and an
        // absent strokeWidth keeps 4.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.ChangeColorView);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                // The mask drawable must be a BitmapDrawable or the cast throws.
                case R.styleable.ChangeColorView_mask:
                    mask = ((BitmapDrawable) a.getDrawable(attr)).getBitmap();
                    break;
                case R.styleable.ChangeColorView_fillColor:
                    fillColor = a.getColor(attr, 0xffffff);
                    break;
                case R.styleable.ChangeColorView_progressColor:
                    progressColor = a.getColor(attr, 0xffffff);
                    break;
                case R.styleable.ChangeColorView_ringColor:
                    ringColor = a.getColor(attr, 0xffffff);
                    break;
                case R.styleable.ChangeColorView_strokeWidth:
                    // getDimension already converts dp or sp to pixels; the cast truncates, so 4.5
                    // becomes 4.
                    strokeWidth = (int) a.getDimension(attr, strokeWidth);
                    break;
                default:
                    break;
            }
        }
        a.recycle();

        // The paints are built after the loop so they pick up the colors and strokeWidth just
        // read.
        initRingPaint();
        initProgressPaint();
        setAlphaPaint(0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Both sides take the smaller size, so 200 by 120 becomes 120 by 120.
        height = Math.min(width, height);
        width = height; // Keep the thing a square
        setMeasuredDimension(width, height);

        // When we know the width, we also know the bounds we need to draw the arc in
        arcBounds.set(strokeWidth * 0.5f, strokeWidth * 0.5f, width - strokeWidth * 0.5f,
                width - strokeWidth * 0.5f);

        // Unlike arcBounds, bounds subtracts padding: a 120 px square with 10 px padding on every
        // side gives 10,10 to 110,110.
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        bounds = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + contentWidth,
                getPaddingTop() + contentHeight);
    }

    /**
     * Fills bounds with fillColor, then draws the mask with DST_IN, which keeps the fill only
     * where the mask is opaque, scaled by its alpha, so the fill takes the mask's shape. It reads
     * the measured size and bounds, so onMeasure must have run.
     */
    private void buildMask() {
        buffer = Bitmap
                .createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setDither(true);

        bufferCanvas = new Canvas(buffer);

        bufferCanvas.drawRect(bounds, fillPaint);
        // Set the Transfer Mode to be porter duff and destination in
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        bufferCanvas.drawBitmap(mask, null, bounds, fillPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float value = getCurrentRotation();
        // Android angles run clockwise from three o'clock, so 270 starts at the top; this first
        // arc is the full circle.
        canvas.drawArc(arcBounds, 270, 360, false, ringPaint);
        canvas.drawArc(arcBounds, 270, value, false, progressPaint);
        // The plain mask image lies under the colored fill.
        canvas.drawBitmap(mask, null, bounds, null);
        // Rebuilt on every draw, so it always matches the current size and fillColor.
        buildMask();

        canvas.clipRect(bounds.left, 0, bounds.right, bounds.top
                + (bounds.bottom - bounds.top) * alpha);
        // Because of the clip just set, only the top alpha share of the masked buffer shows: with
        // bounds 0 to 100 and alpha 0.25, rows 0 to 25 are painted.
        canvas.drawBitmap(buffer, 0, 0, null);
    }

    /**
     * invalidate has to be called on the UI thread, while postInvalidate queues the redraw onto
     * it, so callers on other threads also work.
     */
    private void invalidateView() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void initRingPaint() {
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        invalidateView();
    }

    private void initProgressPaint() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidateView();
    }

    private float getCurrentRotation() {
        return 360 * alpha;
    }

    /**
     * Redraws only when the value changes, so the constructor's setAlphaPaint(0) on a field
     * already at 0 does nothing.
     */
    public void setAlphaPaint(float alpha) {
        if (alpha != this.alpha) {
            this.alpha = alpha;
            invalidateView();
        }
    }

    public ChangeColorView(Context context) {
        super(context);
    }

}
