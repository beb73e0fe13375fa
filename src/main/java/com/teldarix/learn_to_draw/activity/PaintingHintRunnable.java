/*
 * Simulates a tap on the current pen by calling its click handler with a null view.
 */
package com.teldarix.learn_to_draw.activity;

class PaintingHintRunnable implements Runnable {
    PaintingHintRunnable(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPen.onClick(null);
    }

    final PaintingActivity activity;
}
