/*
 * Tells the painting grid how many spans each row takes. In linear mode every row takes 1.
 * Otherwise slots (types 1 and 4) take one column each, while spacers and the ad row take 2, so
 * each of them fills a whole row of a two-span grid.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.GridLayoutManager;

public class PaintingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PaintingListActivity activity;

    public PaintingSpanSizeLookup(PaintingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if (activity.linearGrid) {
            return 1;
        }
        switch (activity.adapter.getItemViewType(position)) {
            case 1:
            case 4:
                return 1;
            case 2:
            default:
                return 2;
        }
    }
}
