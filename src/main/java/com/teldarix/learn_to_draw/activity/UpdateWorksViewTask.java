/*
 * Applies LoadFilesTask's result on the handler's thread: an empty works list hides the linear
 * view and shows the empty-state view; otherwise the adapter redraws every item.
 */
package com.teldarix.learn_to_draw.activity;

import android.util.Log;
import android.view.View;

import learn.to.draw.glow.flower.R;

class UpdateWorksViewTask implements Runnable {
    final LoadFilesTask task;

    UpdateWorksViewTask(LoadFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Log.i(task.activity.tag, "initLinearLayout: " + task.activity.works.size());
        if (task.activity.works.isEmpty()) {
            task.activity.findViewById(R.id.linear).setVisibility(View.INVISIBLE);
            task.activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
        } else {
            // A full refresh is needed because works was filled in place without item-level
            // notifications.
            task.activity.worksAdapter.notifyDataSetChanged();
        }
    }
}
