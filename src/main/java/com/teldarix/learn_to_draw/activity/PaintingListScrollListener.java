/*
 * Keeps a running vertical scroll offset per group in the static positionCache, indexed by
 * groupPosition, which the layout listener later replays; upward scrolls subtract.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.RecyclerView;

class PaintingListScrollListener extends RecyclerView.OnScrollListener {
    PaintingListScrollListener(PaintingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        PaintingListActivity.positionCache[activity.groupPosition] += dy;
    }

    final PaintingListActivity activity;
}
