/*
 * Animator listener attached to the expanding padding animation. When that animation ends, it
 * starts the activity's collapse animation, so one expand call produces an out-and-back bounce of
 * the list's top padding.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.Animator;

class PaddingEndListener implements Animator.AnimatorListener {
    final PaintingListActivity activity;

    PaddingEndListener(PaintingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.collapseScrollLayout();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
