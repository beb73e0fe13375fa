/*
 * Spaces the painting list's slot items (types 1 and 4) in either layout mode of
 * PaintingListActivity. In linear mode each item gets equal side margins that center a
 * dialog_width-wide column, plus a large top gap. In grid mode the two columns get inner and outer
 * gutters. Spacers and the ad row receive no offsets.
 */
package com.teldarix.learn_to_draw.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import learn.to.draw.glow.flower.R;

public class PaintingItemDecoration extends RecyclerView.ItemDecoration {
    final PaintingListActivity activity;
    private int itemSpacing;
    private int sideMargin;

    public PaintingItemDecoration(PaintingListActivity activity) {
        this.activity = activity;
        this.itemSpacing = (int) activity.getResources().getDimension(R.dimen.dimen_6dp);
        // Half of the leftover width; for example, a 1080 px screen and a 900 px dialog_width give
        // 90 px on each side.
        sideMargin = (activity.screenWidth - activity.getResources().getDimensionPixelSize(R.dimen.dialog_width)) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);

        if (activity.adapter.getItemViewType(pos) == 4 || activity.adapter.getItemViewType(pos) == 1) {
            // Turns the adapter position into a slot index by skipping the leading spacer at
            // position 0.
            pos--;
            if (activity.linearGrid) {
                // Slot 0 gets no top gap. The upper bound compares the slot index with the adapter
                // count, which includes both spacers and the ad row.
                if (pos > 0 && pos < activity.adapter.getItemCount() - 1) {
                    outRect.top = itemSpacing * 4;
                }
                outRect.right = sideMargin;
                outRect.left = sideMargin;
            } else {
                // In grid mode, both slots of the first row (0 and 1) get no top gap.
                if (pos > 1 && pos < activity.adapter.getItemCount() - 1) {
                    outRect.top = itemSpacing * 2;
                }
                // Even slots sit in the left column, with an outer gutter of 2×spacing and an
                // inner gutter of 1×spacing; odd slots mirror this, so the middle gap also totals
                // 2×spacing.
                if (pos % 2 == 0) {
                    outRect.right = itemSpacing;
                    outRect.left = itemSpacing * 2;
                } else {
                    outRect.right = itemSpacing * 2;
                    outRect.left = itemSpacing;
                }
            }
        }
    }
}
