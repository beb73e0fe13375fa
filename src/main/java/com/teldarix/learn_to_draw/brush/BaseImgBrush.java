/*
 * A brush that stamps a bitmap at each sample point instead of a filled circle. The constructor
 * decodes the image named by the subclass's getDrawableId, and setColor re-tints it. Half the
 * image width sets the base radius, which getScale and the per-segment width factor then shrink.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.teldarix.learn_to_draw.utils.BitmapTint;

import learn.to.draw.glow.flower.R;

public abstract class BaseImgBrush extends BaseBrush{
    private static final String TAG = "BaseImgBrush";
    protected Bitmap mBitmap;
    protected Rect srcRect;
    protected RectF dstRect;
    protected int radius;
    protected float dimen_1dp;

    public BaseImgBrush(Context c) {
        super(c);
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), getDrawableId());
        srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        dstRect = new RectF();
        // Base half-size in pixels. With getScale at 0.75, a 40-px-wide image draws as a 30-px
        // square at full scale.
        radius = mBitmap.getWidth()/2;
        dimen_1dp = mContext.getResources().getDimension(R.dimen.dimen_1dp);
    }

    @Override
    protected void drawCirclePoint(Canvas canvas) {
        drawLinePoint(canvas, this.getPosPoint(0).getX(), this.getPosPoint(0).getY());
    }


    @Override
    public void drawLinePoint(Canvas canvas, float x, float y, float scale) {
        float rr = radius * getScale() * scale;
        dstRect.set(x - rr, y - rr, x + rr, y + rr);
        canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
        // The box grows by the same half-size used for the destination rectangle.
        updateBoundary(x, y, rr);
    }

    protected abstract int getDrawableId();

    @Override
    protected float getPointDistance() {
        return 2;
    }

    protected float getScale() {
        return 0.75f;
    }


    @Override
    public boolean isDrawCirclePoint() {
        return false;
    }


    @Override
    public void setColor(int color) {
        super.setColor(color);
        mBitmap = BitmapTint.tint(mBitmap, color);
    }
}
