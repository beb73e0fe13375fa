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
        // A new stroke drops the redo history, once per mIsPristine reset.
        if (!paintingView.mIsPristine) {
            paintingView.discardRedo();
            paintingView.mIsPristine = true;
        }

        paintingView.mBrush = ColorUtils.getBrush(paintingView.getContext(), paintingView.mBrushName);
        // With no brush for mBrushName the task returns before DrawFinishTask is posted, so nothing
        // is merged.
        if (paintingView.mBrush == null) {
            return;
        }

        if (paintingView.mBrush instanceof Eraser) {
            // Outside painting mode or while mIsColorLayer, the eraser restores the SVG paths up to
            // the current step. Its radius follows the view's zoom.
            if (!paintingView.mIsRestore || paintingView.mIsColorLayer) {
                ((Eraser) paintingView.mBrush).setBackground(paintingView.mSvgView.getPaths(), paintingView.mSvgView.getCurStepPos(), paintingView.getWidth(), paintingView.getHeight());
            } else {
                ((Eraser) paintingView.mBrush).setBackground();
            }
            ((Eraser) paintingView.mBrush).setRadiusScale(paintingView.getScaleX());
        }

        paintingView.mBrush.setColor(paintingView.mColor);
        paintingView.mBrush.addPoint(point);

        // Polls until mIsStrokeEnded. Each mLastPoint is consumed once and cleared so it is not added
        // twice, and the brush draws only when addPoint returns true.
        while (true) {
            if (paintingView.mIsStrokeEnded) {
                break;
            } else {
                if (paintingView.mLastPoint != null) {
                    if (paintingView.mBrush.addPoint(paintingView.mLastPoint)) {
                        paintingView.mBrush.draw(paintingView.mTopView.getCanvas());
                    }
                    paintingView.mLastPoint = null;
                }
            }
        }

        paintingView.mLastPoint = null;
        paintingView.mBrush.addPoint(new Point(0.0F, 0.0F, System.currentTimeMillis()));
        paintingView.mBrush.draw(paintingView.mTopView.getCanvas());
        paintingView.mTopView.setUpdateWithoutStop(false);

        // Only a stroke with a non-empty bounding box that was not cancelled is saved.
        if(paintingView.mBrush.getRight() > paintingView.mBrush.getLeft() &&
                paintingView.mBrush.getBottom() > paintingView.mBrush.getTop() && !paintingView.mIsCanceled) {
            paintingView.saveSegment(null);
        }

        // mIsMergePending is set before posting DrawFinishTask, which clears it. This task does not
        // return until the merge is done.
        paintingView.mIsSuspend = true;
        paintingView.mIsMergePending = true;

        paintingView.post(new DrawFinishTask(this));
        while (paintingView.mIsMergePending) {
            SystemClock.sleep(10L);
        }
    }
}
