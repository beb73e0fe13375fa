package com.teldarix.learn_to_draw.view;

/**
 * Dismisses the dialog. Color mode enters painting mode with isEnabled false; draw mode without an
 * SVG disables input.
 */
class LoadFinishTask implements Runnable {
    final LoadPaintingTask loadTask;

    LoadFinishTask(LoadPaintingTask task) {
        loadTask = task;
    }

    @Override
    public void run() {
        loadTask.paintingView.loadingDialog.dismiss();
        if (loadTask.paintingView.isColorMode) {
            loadTask.paintingView.isEnabled = false;
            loadTask.paintingView.isInPaintingMode = true;
        } else if (loadTask.paintingView.svgResId == null) {
            loadTask.paintingView.disableInput();
        }
    }
}
