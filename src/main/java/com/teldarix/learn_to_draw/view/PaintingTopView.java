/*
 * Holds a full-size transparent bitmap and paints it over the layers below, optionally redrawing
 * on every frame. setSize must run before clear or getCanvas, since it creates the bitmap and the
 * canvas that other code draws on through getCanvas. Its StepListener callbacks do nothing.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import java.util.List;

public class PaintingTopView extends View implements StepListener {
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint mEraser;
    private Paint mPaint;
    private boolean updateWithoutStop;

    public PaintingTopView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        updateWithoutStop = false;

        mEraser = new Paint();
        mEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(10);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void clear() {
        // CLEAR mode zeroes every pixel, alpha included; drawing a transparent colour in the
        // default mode would leave the pixels unchanged.
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    public void setSize(int width, int height) {
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    public void onStepChanged(List paths, int step) {
    }

    @Override
    public void onFinished(boolean isPendingRedraw) {
    }

    public void recycle() {
        if (mBitmap != null) {
            mBitmap.recycle();
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Canvas getCanvas() {
        return mCanvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
            // While updateWithoutStop is set, each draw requests the next one, so changes made to
            // the bitmap through getCanvas appear without an explicit invalidate.
            if (updateWithoutStop) {
                invalidate();
            }
        }
    }

    /**
     * Turning the flag on starts the redraw loop; turning it off needs no call, because the next
     * onDraw simply stops requesting more.
     */
    public void setUpdateWithoutStop(boolean isUpdateWithoutStop) {
        updateWithoutStop = isUpdateWithoutStop;
        if (isUpdateWithoutStop) {
            invalidate();
        }
    }
}
