/*
 * Lays out PaintingListActivity's list from its adSlotFlags array: a spacer, one slot per flag, an
 * ad row, then a closing spacer. A slot's flag decides whether it shows a painting or an icon ad;
 * both kinds share PaintingViewHolder, which receives the adapter position minus one.
 * PaintingItemDecoration and PaintingSpanSizeLookup switch on these same type numbers, so
 * renumbering a type here means changing them as well.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.teldarix.learn_to_draw.view.AdvView;

import learn.to.draw.glow.flower.R;

class PaintingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final PaintingListActivity activity;

    PaintingListAdapter(PaintingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Three extra rows are the two spacers and the ad. With 6 flags the count is 9: spacer 0,
        // slots 1–6, ad 7, spacer 8.
        return activity.adSlotFlags.length + 3;
    }

    // 5: spacer at both ends, 2: ad before the last spacer, 4: flagged slot, 1: painting
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == activity.adSlotFlags.length + 2) {
            return 5;
        } else if (position == activity.adSlotFlags.length + 1) {
            return 2;
        } else {
            // position - 1 maps adapter positions 1..length onto flag indexes 0..length-1.
            return activity.adSlotFlags[position - 1] ? 4 : 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            ((PaintingViewHolder) holder).bindPainting(position - 1);
        } else if (type == 4) {
            ((PaintingViewHolder) holder).bindIconAd(position - 1);
        } else if (type == 5) {
            // When the top spacer is bound while the list is still settling from a fling, the
            // activity expands its scroll layout.
            if (activity.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING && position == 0) {
                activity.expandScrollLayout();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 5) {
            View spaceView = new View(activity);
            // Spacers are full width and 1 px tall.
            spaceView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
            holder = new PaintingSpacerViewHolder(activity, spaceView);
        } else if (viewType == 2) {
            holder = new PaintingAdViewHolder(this, new AdvView(activity));
        } else {
            // Types 1 and 4 share this layout and holder; onBindViewHolder chooses between
            // painting and icon ad.
            View imgView = activity.getLayoutInflater().inflate(R.layout.list_item, parent, false);
            imgView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new PaintingViewHolder(activity, imgView);
        }
        return holder;
    }
}
