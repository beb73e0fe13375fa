/*
 * Pulses the view between normal size and 10% larger, 800 ms each way, without end. startAnimation
 * builds the animator once and restarts the same one later, and stopAnimation halts it.
 */
package com.teldarix.baselibrary;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's decoration: it pulses while the screen is started.
 */
public class HomeAnimatorView extends SplashView {

    private ObjectAnimator animator;

    public HomeAnimatorView(Context context) {
        this(context, null);
    }

    public HomeAnimatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAnimatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        // Built only on the first start, so repeated starts reuse one animator instead of stacking
        // new ones on the view.
        if (animator == null) {
            animator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f));
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            // Does nothing before the first start. cancel leaves the scale wherever it stopped.
            animator.cancel();
        }
    }
}
