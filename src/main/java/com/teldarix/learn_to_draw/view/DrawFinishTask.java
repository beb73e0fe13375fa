/*
 * Posted by DrawPointTask after a stroke ends. If the brush extent has right >= left and the
 * stroke was not canceled, it merges the top layer's bitmap into the main view and calls onSave.
 * It then clears the top layer and resets mIsMergePending in every case, which releases
 * DrawPointTask's polling loop.
 */
package com.teldarix.learn_to_draw.view;

class DrawFinishTask implements Runnable {
    final DrawPointTask drawTask;

    DrawFinishTask(DrawPointTask task) {
        drawTask = task;
    }

    @Override
    public void run() {
        if (drawTask.paintingView.mBrush.getRight() >= drawTask.paintingView.mBrush.getLeft() && !drawTask.paintingView.mIsCanceled) {
            drawTask.paintingView.mMainView.drawLayer(drawTask.paintingView.mTopView.getBitmap());
            drawTask.paintingView.mPaintingListener.onSave();
        }

        drawTask.paintingView.mTopView.clear();
        drawTask.paintingView.mIsMergePending = false;
    }
}
