/*
 * Fills the works list: every path in the directory is collected through FileCollectFilter, the
 * paths are sorted in descending string order, and UpdateWorksViewTask is posted to the activity's
 * handler so the view update runs on the handler's thread.
 */
package com.teldarix.learn_to_draw.activity;

import java.io.File;
import java.util.Collections;

class LoadFilesTask implements Runnable {
    final WorksActivity activity;
    final File directory;

    LoadFilesTask(WorksActivity activity, File dir) {
        this.activity = activity;
        directory = dir;
    }

    @Override
    public void run() {
        directory.listFiles(new FileCollectFilter(this));
        Collections.sort(activity.works, new ReverseStringComparator(this));
        activity.handler.post(new UpdateWorksViewTask(this));
    }
}
