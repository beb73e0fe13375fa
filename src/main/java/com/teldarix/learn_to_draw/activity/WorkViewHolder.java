/*
 * Shows one saved work in the horizontal works list. The item view itself is the ImageView, and
 * its clicks go to WorksActivity.
 */
package com.teldarix.learn_to_draw.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class WorkViewHolder extends RecyclerView.ViewHolder {
    final WorksActivity activity;
    private ImageView image;

    public WorkViewHolder(WorksActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        image = (ImageView) itemView;
        image.setOnClickListener(activity);
    }

    public void bindImage(String file) {
        image.setImageDrawable(activity.noInternetDrawable);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Every bind first shows the placeholder. The file loads only when the list is not
        // flinging or a snap is under way, so a fast fling binds placeholders, and
        // WorksScrollListener later rebinds all items to load the files.
        if (!activity.flinging || activity.snapping) {
            if (file == null) {
                return;
            }
            image.setTag(file);
            activity.imageCache.loadFile(file, image, 0, 0);
        }
    }
}
