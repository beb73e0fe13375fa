/*
 * Draws the image inset by a 2dp padding on every side and strokes an accent-coloured rounded
 * border inside that padding; the stroke width and the corner radius both equal the padding.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import learn.to.draw.glow.flower.R;

public class RoundRectBoard extends ImageView {
    private Paint paint;
    private RectF bounds;
    private int padding;

    public RoundRectBoard(Context context) {
        this(context, null);
    }

    public RoundRectBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        padding = getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
        setPadding(padding, padding, padding, padding);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorAccent));
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding);
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by half the stroke, so the stroke, which is centred on its edge,
        // stays inside the canvas: padding 4 on a 100 by 50 canvas gives 2,2 to 98,48, painted
        // from 0 to 4 on each side.
        bounds.set(padding / 2, padding / 2, canvas.getWidth() - padding / 2,
                canvas.getHeight() - padding / 2);
        canvas.drawRoundRect(bounds, padding, padding, paint);
    }
}
