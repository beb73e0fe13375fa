/*
 * A TextView in a bundled semibold font that gives press feedback through its text color. It turns
 * light gray on touch down and back to white when the finger lifts, the gesture is canceled, or a
 * move leaves the view's bounds. The result of TextView's own handling is returned unchanged, so
 * clicks and other touch behavior still work.
 */
package com.teldarix.learn_to_draw.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.teldarix.learn_to_draw.utils.TouchUtils;

public class TextSelectorView extends TextView {

    public TextSelectorView(final Context context) {
        this(context, null);
    }

    public TextSelectorView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSelectorView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // The typeface is read from assets on every constructor call.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "GillSans_SemiBold.ttf"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setTextColor(Color.LTGRAY);
                break;

            case MotionEvent.ACTION_MOVE:
                // Moving back inside does not restore the gray; only a new touch down does.
                if (!TouchUtils.isTouchInView(this, event)) {
                    setTextColor(Color.WHITE);
                }
                break;

            case MotionEvent.ACTION_UP:
                setTextColor(Color.WHITE);
                break;

            case MotionEvent.ACTION_CANCEL:
                setTextColor(Color.WHITE);
                break;
        }
        // The color feedback above never consumes the event itself.
        return super.onTouchEvent(event);
    }
}
