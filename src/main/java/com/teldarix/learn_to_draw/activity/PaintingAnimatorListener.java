/*
 * After each step animation, schedules message 5 (the next step) one second later and counts the
 * step. When stepState reaches 3, it cancels that pending message and animates the colour button
 * instead.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PaintingAnimatorListener extends AnimatorListenerAdapter {
    PaintingAnimatorListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.handler.sendEmptyMessageDelayed(5, 1000);
        activity.stepState++;
        if (activity.stepState == 3) {
            activity.handler.removeMessages(5);
            activity.animateToColorButton();
        }
    }

    final PaintingActivity activity;
}
