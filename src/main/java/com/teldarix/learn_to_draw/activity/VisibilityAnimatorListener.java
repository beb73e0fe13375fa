/*
 * Wraps a linearButton fade: the button is made visible when the animation starts so the fade can
 * be seen, and when it ends the button stays visible or becomes invisible according to the visible
 * flag given at construction.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.Animator;
import android.view.View;

class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final WorksActivity activity;
    final boolean visible;

    VisibilityAnimatorListener(WorksActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.linearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator.cancel also triggers onAnimationEnd, so a cancelled fade still lands on the
        // requested visibility.
        activity.linearButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
