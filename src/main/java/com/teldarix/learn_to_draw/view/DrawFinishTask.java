package com.teldarix.learn_to_draw.view;

/**
 * Merges the top layer into main and calls onSave unless cancelled. It then clears the top layer
 * and releases DrawPointTask's wait.
 */
class DrawFinishTask implements Runnable {
    final DrawPointTask drawTask;

    DrawFinishTask(DrawPointTask task) {
        drawTask = task;
    }

    @Override
    public void run() {
        if (drawTask.paintingView.brush.getRight() >= drawTask.paintingView.brush.getLeft() && !drawTask.paintingView.isCancelled) {
            drawTask.paintingView.mainView.mergeBitmap(drawTask.paintingView.topView.getBitmap());
            drawTask.paintingView.listener.onSave();
        }

        drawTask.paintingView.topView.clear();
        drawTask.paintingView.isDragging = false;
    }
}
