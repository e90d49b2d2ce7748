/*
 * Shows an integer as text and can count it from one value to another over duration milliseconds.
 * animateTo builds an ObjectAnimator on the property name "number", which the animator resolves to
 * setNumber, so every frame writes the field and the text together. showNumber cancels a running
 * animation first so the animator cannot overwrite the value it sets.
 */
package com.lorvelia.decorateadviser.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

public class TNumberTextView extends TextView {
    private int number;
    /**
     * Length of a count in milliseconds.
     */
    private int duration = 1000;
    private int targetNumber;
    int currentNumber;
    private ObjectAnimator animator;

    public TNumberTextView(Context context) {
        this(context, null);
    }

    public TNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumber(int number) {
        this.number = number;
        setText(String.valueOf(number));
    }

    public int getNumber() {
        return this.number;
    }

    /**
     * Shows number at once; a running count would otherwise overwrite it with its own values.
     */
    public void showNumber(int number) {
        if (animator != null) {
            animator.cancel();
        }
        setNumber(number);
    }

    public void animateTo(int from, int to) {
        this.targetNumber = to;
        if (currentNumber <= targetNumber) {
            // This starts only when currentNumber is not above the target; with currentNumber at
            // 0, animateTo(0, -5) leaves the text unchanged.
            animator = ObjectAnimator.ofInt(this, "number", from, to);
            animator.setDuration(duration);
            // Starts slowly, speeds up, and slows again near the target.
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new NumberUpdateListener(this));
            animator.start();
        }
    }
}
