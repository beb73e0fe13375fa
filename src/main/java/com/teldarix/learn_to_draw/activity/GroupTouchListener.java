/*
 * Shows a pressed-state mask over a group tile while a finger is on it. Down reveals the mask and
 * records the tile's position as the activity's selectedPos. Up, cancel, or a move that leaves the
 * view hides the mask again.
 */
package com.teldarix.learn_to_draw.activity;

import android.view.MotionEvent;
import android.view.View;

import com.teldarix.learn_to_draw.utils.TouchUtils;

class GroupTouchListener implements View.OnTouchListener {
    final GroupViewHolder holder;
    final GroupsActivity activity;

    GroupTouchListener(GroupViewHolder holder, GroupsActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                holder.mask.setVisibility(View.VISIBLE);
                holder.activity.selectedPos = holder.position;
                break;
            case MotionEvent.ACTION_CANCEL:
                holder.mask.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!TouchUtils.isTouchInView(view, motionEvent)) {
                    holder.mask.setVisibility(View.INVISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                holder.mask.setVisibility(View.INVISIBLE);
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the tap and the
        // holder's click listener runs.
        return false;
    }
}
