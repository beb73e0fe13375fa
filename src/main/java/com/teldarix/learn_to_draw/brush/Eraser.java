/*
 * An eraser that paints the canvas color over a stroke with soft edges. Each stamp is a radial
 * gradient from the canvas color at the centre to the same RGB with alpha cleared at the rim. Once
 * a background bitmap shader exists, the gradient masks that bitmap instead, so erasing repaints
 * the picture beneath. Radius and spacing come from setRadiusScale; until it runs, radiusScale is
 * 0 and getRadius is infinite. Color changes are ignored, and dot-only strokes draw nothing.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.teldarix.learn_to_draw.svg.PathGroup;

import java.util.List;

import learn.to.draw.glow.flower.R;

public class Eraser extends BaseBrush {
    private static final String TAG = "Eraser";
    private BitmapShader mBitmapShader;
    private float radiusScale;
    private float pointDistance;
    private int canvasColor;
    private int rimColor;

    public Eraser(Context c) {
        super(c);
    }

    @Override
    protected void drawCirclePoint(Canvas canvas) {
        float x = this.getPosPoint(0).getX();
        float y = this.getPosPoint(0).getY();
        mPaint.setShader(new RadialGradient(x, y, getRadius(),
                new int[]{canvasColor, rimColor}, null, Shader.TileMode.CLAMP));
        canvas.drawCircle(x, y, getRadius(), mPaint);
        updateBoundary(x, y, getRadius());
    }

    @Override
    public void drawLinePoint(Canvas canvas, float x, float y, float scale) {
        // A new gradient is built for each stamp because its centre is fixed at x, y.
        RadialGradient mRadialGradient = new RadialGradient(x, y, getRadius(),
                new int[]{canvasColor, rimColor},
                new float[]{0.0f, 1.0f},
                Shader.TileMode.CLAMP);
        if (mBitmapShader != null) {
            // DST_IN keeps the bitmap (destination) only where the gradient (source) has alpha, so
            // the background shows fully at the centre and fades toward the rim.
            mPaint.setShader(new ComposeShader(mBitmapShader, mRadialGradient,
                    PorterDuff.Mode.DST_IN));
        } else {
            mPaint.setShader(mRadialGradient);
        }
        canvas.drawCircle(x, y, getRadius(), mPaint);
        // The scale argument is ignored, so every stamp uses the full radius.
        updateBoundary(x, y, getRadius());
    }

    @Override
    protected float getPointDistance() {
        return this.pointDistance;
    }

    @Override
    public float getRadius() {
        return mContext.getResources().getDimension(R.dimen.dimen_16dp) / radiusScale;
    }


    @Override
    protected void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
        // Runs inside the BaseBrush constructor. These fields keep their values because their
        // declarations have no initializers to reset them afterwards.
        canvasColor = mContext.getResources().getColor(R.color.canvas_color);
        // Clearing the alpha byte keeps the RGB and makes the rim fully transparent, so 0xFFF5F5F5
        // becomes 0x00F5F5F5.
        rimColor = (canvasColor & 0x00ffffff);
    }

    @Override
    protected boolean isDrawCirclePoint() {
        return false;
    }


    public void setBackground() {
        // Sets only the paint color. A bitmap shader set earlier stays in mBitmapShader, and
        // drawLinePoint keeps composing with it.
        mPaint.setColor(canvasColor);
    }

    public void setBackground(Bitmap mSrcBitmap) {
        // Flattening the source onto the canvas color first makes its transparent areas erase to
        // the canvas color.
        Bitmap tempBitmap = Bitmap.createBitmap(mSrcBitmap.getWidth(),
                mSrcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(tempBitmap);
        mCanvas.drawColor(mContext.getResources().getColor(R.color.canvas_color));
        mCanvas.drawBitmap(mSrcBitmap, 0, 0, null);
        // Unlike the path overload, this does not put the shader on mPaint; drawLinePoint picks it
        // up on the next stamp.
        mBitmapShader = new BitmapShader(tempBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    /**
     * Redraws path groups 0 through end inclusive as 3dp outlines on the canvas color, so erasing
     * repaints those outlines. paths must hold at least end + 1 PathGroup items.
     */
    public void setBackground(List paths, int end, int w, int h) {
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
        // The next drawLinePoint replaces this shader with a ComposeShader.
        mPaint.setShader(mBitmapShader);
    }

    @Override
    public void setColor(int color) {

    }

    public void setRadiusScale(float radiusScale) {
        this.radiusScale = radiusScale;
        // Spacing is fixed here at a third of the radius. For example, 16dp at density 2 is 32 px,
        // and a scale of 2 gives radius 16 and spacing of about 5.33.
        pointDistance = getRadius() / 3;
    }

}
