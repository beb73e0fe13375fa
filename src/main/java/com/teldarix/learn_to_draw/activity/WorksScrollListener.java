package com.teldarix.learn_to_draw.activity;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Snaps the horizontal works list to whole items and tracks the total horizontal offset.
 */
class WorksScrollListener extends RecyclerView.OnScrollListener {
    final WorksActivity activity;

    WorksScrollListener(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // With fewer than two works, no snapping or button fading happens.
        if (activity.works.size() < 2) {
            return;
        }

        int t;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING:
                // loading marks a fling. While it is set and scrolling is not, WorkViewHolder
                // skips image loads.
                activity.loading = true;
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                // fastScroll is true only when no fling came before this idle state.
                boolean fastScroll = !activity.loading;
                activity.worksAdapter.notifyDataSetChanged();
                activity.loading = false;
                // Snap to the nearest item
                int offset = activity.scrollOffset % activity.itemSpacing;
                // Example with spacing 300 and offset 750: the remainder is 150 and the index 2.
                // Since 150 is not under 150, the list moves 150 forward and the index becomes 3.
                activity.selectedIndex = activity.scrollOffset / activity.itemSpacing;
                if (offset == 0) {
                    activity.fadeButtons(true);
                    return;
                } else if (offset < activity.itemSpacing / 2) {
                    t = -offset;
                } else {
                    t = -offset;
                    t += activity.itemSpacing;
                    activity.selectedIndex++;
                }

                // Without a fling, smoothScrollBy is used. After a fling, a value animator steps
                // through the distance.
                if (fastScroll) {
                    activity.recyclerView.smoothScrollBy(t, 0);
                } else {
                    if (activity.fadeAnimator != null && activity.fadeAnimator.isRunning()) {
                        activity.fadeAnimator.cancel();
                    }
                    activity.lastPosition = 0;
                    activity.fadeAnimator = ValueAnimator.ofInt(0, t);
                    activity.fadeAnimator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
                    activity.fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // The duration scales with distance: a full itemSpacing takes 200 ms and half
                    // takes 100.
                    activity.fadeAnimator.setDuration(Math.abs(t) * 200 / activity.itemSpacing);
                    activity.fadeAnimator.addListener(new ScrollAnimatorListener(this));
                    activity.fadeAnimator.start();
                }

                // scrolling lets bindImage load images during the snap.
                activity.scrolling = true;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.worksAdapter.notifyDataSetChanged();
                activity.loading = false;
                activity.scrolling = false;
                activity.fadeButtons(false);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only horizontal movement is summed. scrollOffset assumes it started at the list's start.
        activity.scrollOffset += dx;
    }
}
