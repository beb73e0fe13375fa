/*
 * Wraps the 1-pixel spacer at either end of the painting list; it only stores the activity and the
 * view, since the adapter does nothing for spacers beyond its top-spacer scroll check.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PaintingSpacerViewHolder extends RecyclerView.ViewHolder {
    final PaintingListActivity activity;
    private View divider;

    public PaintingSpacerViewHolder(PaintingListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        divider = itemView;
    }
}
