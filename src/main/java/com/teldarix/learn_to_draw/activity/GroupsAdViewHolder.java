/*
 * Holds the AdvView for the groups list's trailing ad row; GroupsAdapter never binds this type, so
 * the holder only keeps the adapter reference.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class GroupsAdViewHolder extends RecyclerView.ViewHolder {
    final GroupsAdapter adapter;

    GroupsAdViewHolder(GroupsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
