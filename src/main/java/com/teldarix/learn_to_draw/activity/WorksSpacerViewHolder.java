/*
 * Wraps the spacer at either end of the works list; WorksAdapter never binds spacers, so the
 * holder only keeps the adapter reference.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class WorksSpacerViewHolder extends RecyclerView.ViewHolder {
    final WorksAdapter adapter;

    WorksSpacerViewHolder(WorksAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
