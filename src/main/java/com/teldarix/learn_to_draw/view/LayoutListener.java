package com.teldarix.learn_to_draw.view;

import android.view.ViewTreeObserver;

/**
 * Starts the painting view once it is laid out, then stops listening.
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PaintingView paintingView;

    LayoutListener(PaintingView view) {
        paintingView = view;
    }

    @Override
    public void onGlobalLayout() {
        paintingView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        paintingView.initViews();
    }
}
