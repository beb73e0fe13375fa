package com.teldarix.baselibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A list cell's square image with an optional small SVG drawn over its top left corner (the
 * picture a saved work belongs to).
 */
public class BaseItemImageView extends ImageView {

    private Bitmap svgBitmap;

    public BaseItemImageView(Context context) {
        this(context, null);
    }

    public BaseItemImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null removes the overlay.
     */
    public void setSvgImageBitmap(Bitmap bitmap) {
        svgBitmap = bitmap;
        invalidate();
    }

    /**
     * Square: as tall as it is wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (svgBitmap != null) {
            canvas.drawBitmap(svgBitmap, 0, 0, null);
        }
    }
}
