/*
 * Applies each animated float to the view's X and Y scale together, so the view grows or shrinks
 * uniformly; for example, a value of 0.5 halves both axes.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    ScaleAnimatorUpdate(PaintingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    final PaintingActivity activity;
    final View view;
}
