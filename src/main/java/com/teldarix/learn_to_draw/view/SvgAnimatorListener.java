/*
 * Watches SvgView's zoom-to-fit animator. When the zoom ends and start has set animating, it
 * resets percent to 0 and calls the path-end listener directly. Otherwise it starts the path
 * animation for the current step.
 */
package com.teldarix.learn_to_draw.view;

import android.animation.Animator;

class SvgAnimatorListener implements Animator.AnimatorListener {
    final SvgView svgView;

    SvgAnimatorListener(SvgView view) {
        svgView = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android's cancel also delivers onAnimationEnd, so a zoom cut short by nextStep still
        // reaches one of these branches.
        if (svgView.animating) {
            svgView.setPercent(0.0F);
            if (svgView.pathEndListener != null) {
                svgView.pathEndListener.onPathEnd();
            }
        } else {
            svgView.startPathAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
