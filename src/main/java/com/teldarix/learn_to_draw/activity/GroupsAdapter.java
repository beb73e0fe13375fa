/*
 * Supplies the groups list: one tile per Group in ContentState.items plus a single ad row after
 * them. onCreateViewHolder builds a GroupViewHolder or an ad holder according to the view type,
 * and onBindViewHolder binds only group tiles. For example, with 4 groups the count is 5 and
 * position 4 is the ad.
 */
package com.teldarix.learn_to_draw.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.teldarix.learn_to_draw.ContentState;
import com.teldarix.learn_to_draw.view.AdvView;

import learn.to.draw.glow.flower.R;

class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final GroupsActivity activity;

    GroupsAdapter(GroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The extra row is the ad, so an empty items list still shows one row.
        return ContentState.items.size() + 1;
    }

    // The last item is an ad (2), the rest are groups (1)
    @Override
    public int getItemViewType(int position) {
        if (position == ContentState.items.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Ad rows are skipped here; their AdvView is fully set up when the holder is created.
        if (type == 1) {
            ((GroupViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 2) {
            AdvView adv = new AdvView(activity);
            adv.setBackgroundColor(Color.BLACK);
            holder = new GroupsAdViewHolder(this, adv);
        } else {
            View v = activity.getLayoutInflater().inflate(R.layout.group_item, parent, false);
            // Each group tile is full width and half the screen width tall, for example 540 px
            // high on a 1080 px wide screen.
            v.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    activity.screenWidth / 2));
            holder = new GroupViewHolder(activity, v);
        }

        return holder;
    }
}
