package com.teldarix.learn_to_draw.view;

import android.animation.Animator;

/**
 * Forwards animation start and end to the SvgDrawAnimator's start and end listeners, either of which
 * may be null. Cancel and repeat are ignored.
 */
class PathAnimatorListener implements Animator.AnimatorListener {
    final SvgDrawAnimator pathAnimator;

    PathAnimatorListener(SvgDrawAnimator drawAnimator) {
        pathAnimator = drawAnimator;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (pathAnimator.listener != null) {
            pathAnimator.listener.onPathEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (pathAnimator.startListener != null) {
            pathAnimator.startListener.onPathStart();
        }
    }
}
