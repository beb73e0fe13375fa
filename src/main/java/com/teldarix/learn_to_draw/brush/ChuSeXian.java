/*
 * A plain circle brush with a fixed radius from a dimension resource. It stamps circles at least
 * one pixel apart and draws nothing for dot-only strokes.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;

import learn.to.draw.glow.flower.R;

public class ChuSeXian extends BaseBrush {

    public ChuSeXian(Context c) {
        super(c);
    }

    @Override
    protected void drawLine(Canvas canvas) {
        super.drawLine(canvas);
    }

    @Override
    protected float getPointDistance() {
        return 1;
    }

    @Override
    public float getRadius() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.dimen_1_6dp);
    }

    @Override
    protected boolean isDrawCirclePoint() {
        return false;
    }


}
