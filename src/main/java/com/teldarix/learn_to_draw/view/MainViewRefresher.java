/*
 * Invalidates the held PaintingMainView when run, so it redraws on its next frame.
 */
package com.teldarix.learn_to_draw.view;

class MainViewRefresher implements Runnable {
    final PaintingMainView view;

    MainViewRefresher(PaintingMainView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
