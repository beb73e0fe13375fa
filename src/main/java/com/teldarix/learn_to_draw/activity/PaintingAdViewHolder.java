/*
 * Holds the AdvView for the painting list's ad row; PaintingListAdapter never binds that type, so
 * the holder only keeps the adapter reference.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PaintingAdViewHolder extends RecyclerView.ViewHolder {
    final PaintingListAdapter adapter;

    PaintingAdViewHolder(PaintingListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
