/*
 * Drives snapping in the works list. onScrolled adds each horizontal delta to scrollOffset. When
 * scrolling goes idle, the offset is rounded to the nearest multiple of itemSpacing, selectedIndex
 * is set to that item, and the list covers the remaining distance: with smoothScrollBy after a
 * plain drag, or with a timed snapAnimator after a fling. Dragging clears the flinging and
 * snapping flags and fades the buttons out, and WorkViewHolder reads those flags to decide whether
 * to load images.
 */
package com.teldarix.learn_to_draw.activity;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.AccelerateDecelerateInterpolator;

class WorksScrollListener extends RecyclerView.OnScrollListener {
    final WorksActivity activity;

    WorksScrollListener(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // With fewer than two works there is no snapping and no flag change.
        if (activity.works.size() < 2) {
            return;
        }

        int distance;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING:
                // A fling sets flinging. While it is set and snapping is not, WorkViewHolder
                // skips image loads.
                activity.flinging = true;
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                // noFling is true only when no fling came before this idle state.
                boolean noFling = !activity.flinging;
                // The rebind happens on the next layout, after flinging is cleared below, so items
                // that got only placeholders during the fling load their files.
                activity.worksAdapter.notifyDataSetChanged();
                activity.flinging = false;
                // Snap to the nearest item
                int offset = activity.scrollOffset % activity.itemSpacing;
                activity.selectedIndex = activity.scrollOffset / activity.itemSpacing;
                if (offset == 0) {
                    // Already aligned: the buttons fade back in at once, and snapping is not set.
                    activity.fadeButtons(true);
                    return;
                } else if (offset < activity.itemSpacing / 2) {
                    distance = -offset;
                } else {
                    distance = -offset;
                    distance += activity.itemSpacing;
                    activity.selectedIndex++;
                }

                if (noFling) {
                    activity.recyclerView.smoothScrollBy(distance, 0);
                } else {
                    // A snap that is still running is cancelled, so two animators never scroll the
                    // list at the same time.
                    if (activity.snapAnimator != null && activity.snapAnimator.isRunning()) {
                        activity.snapAnimator.cancel();
                    }
                    // Reset so that ScrollAnimatorUpdateListener measures its first delta from 0.
                    activity.lastPosition = 0;
                    activity.snapAnimator = ValueAnimator.ofInt(0, distance);
                    activity.snapAnimator.addUpdateListener(new ScrollAnimatorUpdateListener(this));
                    activity.snapAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // Duration scales with distance at 200 ms per itemSpacing; for example, 100 px
                    // out of 300 takes 66 ms after integer division.
                    activity.snapAnimator.setDuration(Math.abs(distance) * 200 / activity.itemSpacing);
                    activity.snapAnimator.addListener(new ScrollAnimatorListener(this));
                    activity.snapAnimator.start();
                }

                // snapping lets bindImage load images during the snap.
                activity.snapping = true;
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.worksAdapter.notifyDataSetChanged();
                activity.flinging = false;
                activity.snapping = false;
                // The buttons fade out when a drag begins; fadeButtons(true) brings them back from
                // the idle branch or from ScrollAnimatorListener.
                activity.fadeButtons(false);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only horizontal movement counts. Scrolls made by the snap itself also pass through here,
        // which keeps scrollOffset in step with the list.
        activity.scrollOffset += dx;
    }
}
