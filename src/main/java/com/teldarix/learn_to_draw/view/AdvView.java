package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teldarix.learn_to_draw.AppState;

/**
 * The space a list leaves at its end for the banner: the banner's height while ads are on,
 * nothing once they are removed.
 */
public class AdvView extends View {

    public AdvView(Context context) {
        super(context);
    }

    public AdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AppState.noAds ? 0 : (int) AppState.advHeight);
    }
}
