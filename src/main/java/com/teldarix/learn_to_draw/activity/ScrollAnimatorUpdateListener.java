/*
 * Turns snap-animator frames into incremental horizontal scrolls. The animated value is the total
 * distance so far and lastPosition holds the amount already applied, so each frame scrolls by the
 * difference. For example, values 0, 30, 70 scroll by 30 and then 40.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.ValueAnimator;

class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WorksScrollListener listener;

    ScrollAnimatorUpdateListener(WorksScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        listener.activity.recyclerView.scrollBy((Integer) valueAnimator.getAnimatedValue() - listener.activity.lastPosition, 0);
        listener.activity.lastPosition = (Integer) valueAnimator.getAnimatedValue();
    }
}
