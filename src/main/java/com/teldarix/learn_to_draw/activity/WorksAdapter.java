/*
 * Backs the horizontal works list with the paths in WorksActivity.works, framed by one spacer at
 * each end. Spacers are itemOffset pixels wide, giving padding before the first work and after the
 * last, and each work row is bound by WorkViewHolder from its path.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import learn.to.draw.glow.flower.R;

class WorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final WorksActivity activity;

    WorksAdapter(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // With 3 works the count is 5: spacer 0, works 1–3, spacer 4.
        return activity.works.size() + 2;
    }

    // First and last items are spacers (1), the rest are works (2)
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == activity.works.size() + 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position - 1 skips the leading spacer to get the works index.
        if (getItemViewType(position) == 2) {
            ((WorkViewHolder) holder).bindImage((String) activity.works.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 1) {
            View spaceView = new View(activity);
            spaceView.setLayoutParams(new RecyclerView.LayoutParams(activity.itemOffset, 1));
            holder = new WorksSpacerViewHolder(this, spaceView);
        } else {
            View imgView = activity.getLayoutInflater().inflate(R.layout.img_item, parent, false);
            holder = new WorkViewHolder(activity, imgView);
        }

        return holder;
    }
}
