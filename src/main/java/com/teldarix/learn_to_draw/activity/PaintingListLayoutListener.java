package com.teldarix.learn_to_draw.activity;

import android.view.ViewTreeObserver;

class PaintingListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    PaintingListLayoutListener(PaintingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int pos = PaintingListActivity.positionCache[activity.groupPosition];
        PaintingListActivity.positionCache[activity.groupPosition] = 0;
        activity.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    final PaintingListActivity activity;
}
