/*
 * Bitmap canvas that forces every drawn path to one colour with round caps and joins. The SVG's
 * own stroke colours are replaced, and the stroke width can be doubled.
 */
package com.teldarix.learn_to_draw.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

final class StrokeCanvas extends Canvas {
    final int color;
    final boolean doubleStrokeWidth;

    StrokeCanvas(Bitmap bitmap, int color, boolean doubleStrokeWidth) {
        super(bitmap);
        this.color = color;
        this.doubleStrokeWidth = doubleStrokeWidth;
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        // Doubles whatever width the paint carries on each call, for example 3 becomes 6. It
        // changes the caller's Paint object itself.
        if (doubleStrokeWidth) {
            paint.setStrokeWidth(paint.getStrokeWidth() * 2.0f);
        }
        super.drawPath(path, paint);
    }
}
