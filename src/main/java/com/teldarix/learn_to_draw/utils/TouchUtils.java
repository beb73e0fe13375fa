package com.teldarix.learn_to_draw.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class TouchUtils {

    /**
     * Whether the touch is over the view, compared on screen so that the event may come from any
     * view.
     */
    public static boolean isTouchInView(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    /**
     * The height of the navigation bar under the app's window, 0 without one.
     */
    public static int getVirtualBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point realSize = new Point();
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(realSize);
        windowManager.getDefaultDisplay().getSize(size);
        return Math.max(0, realSize.y - size.y);
    }

    /**
     * A touch the painting view's parent must not forward: no painting view, or a hidden one.
     */
    public static boolean shouldIgnoreTouch(View paintingView, MotionEvent event) {
        return paintingView == null || !paintingView.isShown();
    }
}
