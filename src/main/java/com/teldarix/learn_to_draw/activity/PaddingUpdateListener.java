/*
 * Update listener for the expand animator. It copies each animated integer into the scroll
 * layout's top padding and keeps the other three sides at zero.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.ValueAnimator;

class PaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PaintingListActivity activity;

    PaddingUpdateListener(PaintingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int padding = (Integer) valueAnimator.getAnimatedValue();
        activity.scrollLayout.setPadding(0, padding, 0, 0);
    }
}
