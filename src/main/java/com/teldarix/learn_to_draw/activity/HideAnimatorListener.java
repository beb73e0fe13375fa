/*
 * Runs when a hide animation ends. It clears shouldAnimateNextStep and removes the view from
 * layout. Then, in colour mode, it makes the tocolor button invisible; in drawing mode it calls
 * the activity's onFinish instead.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import learn.to.draw.glow.flower.R;

class HideAnimatorListener extends AnimatorListenerAdapter {
    HideAnimatorListener(PaintingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.shouldAnimateNextStep = false;
        view.setVisibility(View.GONE);
        if (activity.isColorMode) {
            activity.findViewById(R.id.tocolor).setVisibility(View.INVISIBLE);
        } else {
            activity.onFinish();
        }
    }

    final PaintingActivity activity;
    final View view;
}
