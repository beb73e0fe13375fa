/*
 * Restores the list's saved scroll offset once, after layout: it reads this group's cached offset,
 * zeroes it, unregisters itself and scrolls by that amount.
 */
package com.teldarix.learn_to_draw.activity;

import android.view.ViewTreeObserver;

class PaintingListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    PaintingListLayoutListener(PaintingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int offset = PaintingListActivity.positionCache[activity.groupPosition];
        // A cached 300 is zeroed here and rebuilt to 300 by the scroll, rather than growing to
        // 600.
        PaintingListActivity.positionCache[activity.groupPosition] = 0;
        activity.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The scroll listener adds the distance back to the cache.
        activity.recyclerView.scrollBy(0, offset);
    }

    final PaintingListActivity activity;
}
