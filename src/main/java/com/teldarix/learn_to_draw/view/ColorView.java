/*
 * A round swatch: an anti-aliased filled circle in the paint's colour, centred, with the shorter
 * side as its diameter. It is black until setColor is called.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round colour swatch.
 */
public class ColorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        // Schedules a redraw so the new colour appears on the next frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An 80×60 view, for example, gives a circle centred at (40, 30) with radius 30.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
