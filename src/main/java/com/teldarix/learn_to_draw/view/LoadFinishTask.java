package com.teldarix.learn_to_draw.view;

/**
 * Dismisses the dialog. Color mode enters painting mode with input unblocked; draw mode without an
 * SVG disables input.
 */
class LoadFinishTask implements Runnable {
    final LoadPaintingTask loadTask;

    LoadFinishTask(LoadPaintingTask task) {
        loadTask = task;
    }

    @Override
    public void run() {
        loadTask.paintingView.mLoadingDialog.dismiss();
        if (loadTask.paintingView.mIsColor) {
            loadTask.paintingView.mIsTouchBlocked = false;
            loadTask.paintingView.mIsRestore = true;
        } else if (loadTask.paintingView.mSvgResId == null) {
            loadTask.paintingView.disableInput();
        }
    }
}
