/*
 * Adds a fixed 5-pixel gap above every row of the groups list, the ad row included; only the top
 * offset is set, so the other sides keep their defaults.
 */
package com.teldarix.learn_to_draw.activity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class GroupsItemDecoration extends RecyclerView.ItemDecoration {
    final GroupsActivity activity;

    GroupsItemDecoration(GroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 5;
    }
}
