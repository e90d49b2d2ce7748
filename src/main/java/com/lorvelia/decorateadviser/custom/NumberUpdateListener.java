/*
 * Copies each animation frame's value into the view's currentNumber field, so the view always
 * holds the number currently animated. The animator must produce Integer values, or the cast
 * fails.
 */
package com.lorvelia.decorateadviser.custom;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Keeps the view's currentNumber with the running animation.
 */
class NumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TNumberTextView view;

    NumberUpdateListener(TNumberTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.currentNumber = (Integer) animation.getAnimatedValue();
    }
}
