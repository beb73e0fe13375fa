/*
 * Fades the works screen's linearButton: each animation frame copies the animator's current Float
 * value into the button's alpha, so the animator must produce Float values for the cast to
 * succeed.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final WorksActivity activity;

    AlphaUpdateListener(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        activity.linearButton.setAlpha((Float) valueAnimator.getAnimatedValue());
    }
}
