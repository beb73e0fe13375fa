/*
 * A hard-edged eraser that draws a straight, round-capped thick line between the last two points
 * instead of sampling a curve. Its paint carries either the plain canvas color or a bitmap shader
 * of the background, set through one of the setBackground overloads. Each line therefore blanks
 * the area or repaints the picture beneath it. setRadiusScale must run before drawing, because
 * until then radiusScale is 0 and the radius is infinite. Color changes are ignored.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;

import com.teldarix.learn_to_draw.svg.PathGroup;
import com.teldarix.learn_to_draw.bean.Point;

import java.util.List;

import learn.to.draw.glow.flower.R;

public class SolidEraser extends BaseBrush {
    private static final String TAG = "Eraser";
    private BitmapShader mBitmapShader;
    private float radiusScale;

    public SolidEraser(Context c) {
        super(c);
    }

    private float getDis(Point p1, Point p2) {
        return (float) Math.sqrt((p1.getX() - p2.getX())
                * (p1.getX() - p2.getX()) + (p1.getY() - p2.getY())
                * (p1.getY() - p2.getY()));
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (size() < 2) {
            return;
        }
        if (size() < 4 && this.isEnd()) {
            if (isDrawCirclePoint()) {
                // Resets the width that drawLine set; with FILL style, the width does not change
                // the filled circle.
                mPaint.setStrokeWidth(0);
                canvas.drawCircle(this.getPosPoint(0).getX(), this
                        .getPosPoint(0).getY(), getRadius(), mPaint);
                updateBoundary(this.getPosPointFromEnd(0).getX(), this
                        .getPosPointFromEnd(0).getY(), getRadius());
            }
        } else if (!isEnd()) {
            mPaint.setStrokeWidth(0);
            canvas.drawCircle(this.getPosPointFromEnd(0).getX(), this
                    .getPosPointFromEnd(0).getY(), getRadius(), mPaint);
            drawLine(canvas);
        }
    }

    @Override
    protected void drawLine(Canvas canvas) {
        // Twice the radius with round caps makes the line as wide as the circle; Canvas.drawLine
        // ignores the paint style.
        mPaint.setStrokeWidth(getRadius() * 2);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(this.getPosPointFromEnd(1).getX(), this
                        .getPosPointFromEnd(1).getY(), this.getPosPointFromEnd(0).getX(),
                this.getPosPointFromEnd(0).getY(), mPaint);
        // Widening by both endpoints covers the whole straight line.
        updateBoundary(this.getPosPointFromEnd(1).getX(), this
                .getPosPointFromEnd(1).getY(), getRadius());
        updateBoundary(this.getPosPointFromEnd(0).getX(), this
                .getPosPointFromEnd(0).getY(), getRadius());
    }

    @Override
    public float getRadius() {
        // Until setRadiusScale runs, radiusScale is 0 and this returns infinity.
        return mContext.getResources()
                .getDimension(R.dimen.dimen_16dp) / radiusScale;
    }

    @Override
    protected void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected boolean isDrawCirclePoint() {
        return false;
    }


    public void setBackground() {
        Log.i(TAG, "setBackground: ");
        // A shader set earlier by another overload stays on mPaint and paints in place of this
        // color.
        mPaint.setColor(mContext.getResources().getColor(R.color.canvas_color));
    }

    public void setBackground(Bitmap mSrcBitmap) {
        Log.i(TAG, "setBackground:bitmap ");
        // Flattening onto the canvas color makes transparent parts of the source erase to the
        // canvas color.
        Bitmap tempBitmap = Bitmap.createBitmap(mSrcBitmap.getWidth(),
                mSrcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(tempBitmap);
        mCanvas.drawColor(mContext.getResources().getColor(R.color.canvas_color));
        mCanvas.drawBitmap(mSrcBitmap, 0, 0, null);
        mBitmapShader = new BitmapShader(tempBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader goes straight onto mPaint and stays there, because drawLine never replaces
        // it.
        mPaint.setShader(mBitmapShader);
    }

    /**
     * Draws path groups 0 through end inclusive as 3dp outlines over the canvas color, so erasing
     * paints those outlines back. At least end + 1 PathGroup items are needed, and an end of -1
     * draws none.
     */
    public void setBackground(List paths, int end, int w, int h) {
        Log.i(TAG, "setBackground: svg");
        Bitmap tempBitmap = Bitmap
                .createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(tempBitmap);
        mCanvas.drawColor(mContext.getResources().getColor(
                R.color.canvas_color));
        Paint mPathPaint = new Paint();
        mPathPaint.setColor(mContext.getResources().getColor(
                R.color.svg_line_color));
        mPathPaint.setStrokeWidth(mContext.getResources()
                .getDimensionPixelSize(R.dimen.dimen_3dp));
        mPathPaint.setAntiAlias(true);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < end + 1; i++) {
            PathGroup mPathGroup = (PathGroup) paths.get(i);
            for (int seg = 0; seg < mPathGroup.getSegmentCount(); seg++) {
                mCanvas.drawPath(mPathGroup.getSegment(seg).path, mPathPaint);
            }
        }

        mBitmapShader = new BitmapShader(tempBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint.setShader(mBitmapShader);
    }

    @Override
    public void setColor(int color) {

    }

    public void setRadiusScale(float radiusScale) {
        // No spacing is derived here, because drawLine joins the points directly.
        this.radiusScale = radiusScale;
    }
}
