/*
 * Draws a stroke by running an ObjectAnimator on the view's "percent" property from 0 to 1, which
 * calls SvgView's float setter for percent each frame. The builder setters only store duration and
 * delay; start applies them with the interpolator and swaps in a fresh update listener. The end
 * listener is reached through one shared adapter.
 */
package com.teldarix.learn_to_draw.view;

import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

public class SvgDrawAnimator {

    private PathAnimatorListener listenerAdapter;
    OnPathEndListener listener;
    private int startDelay = 0;
    OnPathStartListener startListener;
    SvgView view;
    private Interpolator interpolator;
    private int duration = 350;
    private final ObjectAnimator animator;
    boolean cancelled;

    public SvgDrawAnimator(SvgView view) {
        this.view = view;
        animator = ObjectAnimator.ofFloat(view, "percent", 0.0F, 1.0F);
    }

    public SvgDrawAnimator setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SvgDrawAnimator setListener(OnPathEndListener listener) {
        this.listener = listener;
        if (this.listenerAdapter == null) {
            // The adapter is added only once, so repeated calls change the listener field instead
            // of stacking adapters.
            this.listenerAdapter = new PathAnimatorListener(this);
            this.animator.addListener(this.listenerAdapter);
        }
        return this;
    }

    public void start() {
        this.cancelled = false;
        this.animator.setDuration(this.duration);
        // interpolator is never assigned in this class, so it stays null, and ObjectAnimator then
        // interpolates linearly.
        this.animator.setInterpolator(this.interpolator);
        this.animator.setStartDelay(this.startDelay);
        // One update listener at a time: the previous stroke's is dropped.
        this.animator.removeAllUpdateListeners();
        this.animator.addUpdateListener(new PathAnimatorUpdateListener(this));
        this.animator.start();
    }

    public SvgDrawAnimator setStartDelay(int delay) {
        this.startDelay = delay;
        return this;
    }

    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public void cancel() {
        if (this.animator.isRunning()) {
            this.animator.cancel();
        }

        // Set even when the animator was idle; start clears it.
        this.cancelled = true;
    }
}
