package com.teldarix.learn_to_draw.view;

import android.os.SystemClock;

import com.teldarix.learn_to_draw.bean.Point;
import com.teldarix.learn_to_draw.brush.Eraser;
import com.teldarix.learn_to_draw.utils.ColorUtils;

/**
 * Runs one touch stroke: builds the brush, feeds points until the touch ends, saves the segment,
 * then waits for DrawFinishTask.
 */
class DrawPointTask implements Runnable {
    final PaintingView paintingView;

    private Point point;

    public DrawPointTask(PaintingView paintingView, Point point) {
        super();
        this.paintingView = paintingView;
        this.point = point;
    }

    @Override
    public void run() {
        paintingView.post(new DrawStartTask(this));
        // A new stroke drops the redo history, once per isPristine reset.
        if (!paintingView.isPristine) {
            paintingView.discardRedo();
            paintingView.isPristine = true;
        }

        paintingView.brush = ColorUtils.getBrush(paintingView.getContext(), paintingView.brushName);
        // With no brush for brushName the task returns before DrawFinishTask is posted, so nothing
        // is merged.
        if (paintingView.brush == null) {
            return;
        }

        if (paintingView.brush instanceof Eraser) {
            // Outside painting mode or while isRunning, the eraser restores the SVG paths up to
            // the current step. Its radius follows the view's zoom.
            if (!paintingView.isInPaintingMode || paintingView.isRunning) {
                ((Eraser) paintingView.brush).setBackground(paintingView.svgView.getPaths(), paintingView.svgView.getCurStepPos(), paintingView.getWidth(), paintingView.getHeight());
            } else {
                ((Eraser) paintingView.brush).setBackground();
            }
            ((Eraser) paintingView.brush).setRadiusScale(paintingView.getScaleX());
        }

        paintingView.brush.setColor(paintingView.color);
        paintingView.brush.addPoint(point);

        // Polls until isMoved. Each lastPoint is consumed once and cleared so it is not added
        // twice, and the brush draws only when addPoint returns true.
        while (true) {
            if (paintingView.isMoved) {
                break;
            } else {
                if (paintingView.lastPoint != null) {
                    if (paintingView.brush.addPoint(paintingView.lastPoint)) {
                        paintingView.brush.draw(paintingView.topView.getCanvas());
                    }
                    paintingView.lastPoint = null;
                }
            }
        }

        paintingView.lastPoint = null;
        paintingView.brush.addPoint(new Point(0.0F, 0.0F, System.currentTimeMillis()));
        paintingView.brush.draw(paintingView.topView.getCanvas());
        paintingView.topView.setUpdateWithoutStop(false);

        // Only a stroke with a non-empty bounding box that was not cancelled is saved.
        if(paintingView.brush.getRight() > paintingView.brush.getLeft() &&
                paintingView.brush.getBottom() > paintingView.brush.getTop() && !paintingView.isCancelled) {
            paintingView.saveSegment(null);
        }

        // isDragging is set before posting DrawFinishTask, which clears it. This task does not
        // return until the merge is done.
        paintingView.isSuspended = true;
        paintingView.isDragging = true;

        paintingView.post(new DrawFinishTask(this));
        while (paintingView.isDragging) {
            SystemClock.sleep(10L);
        }
    }
}
