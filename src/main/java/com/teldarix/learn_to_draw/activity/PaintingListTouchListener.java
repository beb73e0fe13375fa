package com.teldarix.learn_to_draw.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Detects taps on the list. On down, touchDownX and touchDownY store the X and Y. On up, a move
 * under 10 pixels on both axes lets handlePendingClick consume the event.
 */
class PaintingListTouchListener implements View.OnTouchListener {
    PaintingListTouchListener(PaintingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.touchDownX = event.getX();
                activity.touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Treat as a tap only if the finger barely moved
                if (Math.abs(activity.touchDownX - event.getX()) < 10 && Math.abs(activity.touchDownY - event.getY()) < 10) {
                    if (activity.handlePendingClick()) {
                        return true;
                    }
                }
                // Any other release, or a tap left unhandled, clears the pending position.
                // Returning false leaves scrolling to the list.
                activity.pendingPosition = -1;
                break;
        }
        return false;
    }

    final PaintingListActivity activity;
}
