/*
 * Moves, shrinks and fades a view as one animated fraction advances. Translation grows linearly
 * from 0 to the given offsets, scale starts at 1.2 and drops by each factor, and alpha falls from
 * 1 to 0.5 at value 1.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.ValueAnimator;
import android.view.View;

class TransformAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    TransformAnimatorUpdate(PaintingActivity activity, View view, float translateX, float translateY, float scaleXFactor, float scaleYFactor) {
        this.activity = activity;
        this.view = view;
        this.translateX = translateX;
        this.translateY = translateY;
        this.scaleXFactor = scaleXFactor;
        this.scaleYFactor = scaleYFactor;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setTranslationX(translateX * value);
        view.setTranslationY(translateY * value);
        // With scaleXFactor 0.7, value 1 gives scale 0.5 and value 0 gives 1.2.
        view.setScaleX(1.2f - scaleXFactor * value);
        view.setScaleY(1.2f - scaleYFactor * value);
        view.setAlpha(1 - value * .5f);
    }

    final PaintingActivity activity;
    final View view;
    final float translateX, translateY, scaleXFactor, scaleYFactor;
}
