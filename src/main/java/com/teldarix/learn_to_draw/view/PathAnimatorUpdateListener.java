/*
 * Checks the SvgDrawAnimator's cancelled flag on every frame. Once the flag is set, it cancels the
 * running animation and sets the SvgView back to 0 percent, dropping the partly drawn stroke.
 */
package com.teldarix.learn_to_draw.view;

import android.animation.ValueAnimator;

class PathAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SvgDrawAnimator pathAnimator;

    PathAnimatorUpdateListener(SvgDrawAnimator drawAnimator) {
        pathAnimator = drawAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (pathAnimator.cancelled) {
            animation.cancel();
            pathAnimator.view.setPercent(0.0F);
        }
    }
}
