/*
 * Orders strings in descending natural order by negating String.compareTo; LoadFilesTask uses it
 * to sort the works paths from highest to lowest.
 */
package com.teldarix.learn_to_draw.activity;

import java.util.Comparator;

class ReverseStringComparator implements Comparator<String> {
    final LoadFilesTask task;

    ReverseStringComparator(LoadFilesTask task) {
        this.task = task;
    }

    @Override
    public int compare(String s1, String s2) {
        return -s1.compareTo(s2);
    }
}
