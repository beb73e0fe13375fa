package com.teldarix.learn_to_draw.view;

/**
 * Keeps the top layer redrawing while DrawPointTask draws the stroke on its thread.
 */
class DrawStartTask implements Runnable {
    final DrawPointTask drawTask;

    DrawStartTask(DrawPointTask task) {
        drawTask = task;
    }

    @Override
    public void run() {
        drawTask.paintingView.mTopView.setUpdateWithoutStop(true);
    }
}
