/*
 * Calls MainActivity.initAfterLayout once, on the first global layout pass, then removes itself
 * from the root view's tree observer so later layouts do not call it again.
 */
package com.teldarix.learn_to_draw.activity;

import android.view.ViewTreeObserver;

import learn.to.draw.glow.flower.R;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity activity;

    MainLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.initAfterLayout();
        activity.findViewById(R.id.root).getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
