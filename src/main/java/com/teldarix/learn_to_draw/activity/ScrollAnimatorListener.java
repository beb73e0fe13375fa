/*
 * Follows the snap animator that WorksScrollListener starts after a fling. The works screen's
 * linearButton is hidden when the snap starts or is cancelled, and the activity's
 * fadeButtons(true) runs when it ends.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.Animator;
import android.view.View;

class ScrollAnimatorListener implements Animator.AnimatorListener {
    final WorksScrollListener listener;

    ScrollAnimatorListener(WorksScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        listener.activity.linearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.activity.fadeButtons(true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Android's Animator.cancel calls onAnimationEnd after this method, so fadeButtons(true)
        // still follows a cancel.
        listener.activity.linearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
