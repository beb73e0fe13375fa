/*
 * Invalidates the held PaintingTrackView when run, so it redraws on its next frame.
 */
package com.teldarix.learn_to_draw.view;

class TrackBitmapRefresher implements Runnable {
    final PaintingTrackView view;

    TrackBitmapRefresher(PaintingTrackView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
