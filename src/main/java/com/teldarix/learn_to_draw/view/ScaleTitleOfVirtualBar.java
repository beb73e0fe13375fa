/*
 * Image view that keeps its normal measured size unless TouchUtils.getVirtualBarHeight reports a
 * positive height, in which case it takes the fixed scale_title_width and scale_title_height
 * dimensions.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teldarix.learn_to_draw.utils.TouchUtils;

import learn.to.draw.glow.flower.R;

public class ScaleTitleOfVirtualBar extends ImageView {
    public ScaleTitleOfVirtualBar(Context context) {
        this(context, null);
    }

    public ScaleTitleOfVirtualBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTitleOfVirtualBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int virtualBarHeight = TouchUtils.getVirtualBarHeight(getContext());
        // In that case the fixed size replaces the result of super.onMeasure without checking the
        // measure specs, so the parent's limits do not shrink it.
        if (virtualBarHeight > 0) {
            setMeasuredDimension(getResources().getDimensionPixelOffset(R.dimen.scale_title_width),
                    getResources().getDimensionPixelOffset(R.dimen.scale_title_height));
        }
    }
}
