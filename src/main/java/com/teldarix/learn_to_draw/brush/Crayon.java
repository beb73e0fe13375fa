/*
 * A bitmap brush that stamps a crayon texture at 0.3 scale, about one dp apart, with each stamp
 * jittered and rotated.
 */
package com.teldarix.learn_to_draw.brush;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Random;

import learn.to.draw.glow.flower.R;

public class Crayon extends BaseImgBrush {
    public Crayon(Context c) {
        super(c);
    }

    @Override
    public void drawLinePoint(Canvas canvas, float x, float y, float scale) {
        float rr = radius * getScale() * scale;
        int MAX_OFFSET = (int) (dimen_1dp * 0.7f + 0.5f);
        if (MAX_OFFSET <= 0) MAX_OFFSET = 1;
        // Seeding from the integer coordinate means the same x always gets the same offset, within
        // x - MAX_OFFSET to x + MAX_OFFSET - 1. MAX_OFFSET is kept at least 1 because nextInt
        // needs a positive bound.
        float offsetX = new Random(((int) x) << 10).nextInt(MAX_OFFSET * 2) + x - MAX_OFFSET;
        float offsetY = new Random(((int) y) << 10).nextInt(MAX_OFFSET * 2) + y - MAX_OFFSET;

        canvas.save();
        // The rotation is unseeded, so it changes on every stamp; save and restore limit it to
        // this bitmap.
        canvas.rotate(new Random().nextInt(360), x, y);
        dstRect.set((int) (offsetX - rr),
                (int) (offsetY - rr),
                (int) (offsetX + rr),
                (int) (offsetY + rr));
        canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
        canvas.restore();
        // The box covers the stamp's half-size plus the largest jitter.
        updateBoundary(x, y, (int) (MAX_OFFSET + rr));
    }

    @Override
    protected int getDrawableId() {
        return R.drawable.labi;
    }

    @Override
    protected float getPointDistance() {
        return dimen_1dp;
    }

    @Override
    protected float getScale() {
        return 0.3f;
    }
}
