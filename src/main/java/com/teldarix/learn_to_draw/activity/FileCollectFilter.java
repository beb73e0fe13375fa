/*
 * Serves as a FileFilter only for its side effect: accept appends each file's absolute path to the
 * activity's works list and accepts every file.
 */
package com.teldarix.learn_to_draw.activity;

import java.io.File;
import java.io.FileFilter;

class FileCollectFilter implements FileFilter {
    final LoadFilesTask task;

    FileCollectFilter(LoadFilesTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(File pathname) {
        task.activity.works.add(pathname.getAbsolutePath());
        return true;
    }
}
