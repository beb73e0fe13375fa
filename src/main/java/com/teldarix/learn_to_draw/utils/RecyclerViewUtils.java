/*
 * Tells whether a RecyclerView sits at its top or its bottom edge.
 */
package com.teldarix.learn_to_draw.utils;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    public static boolean isScrolledToTop(RecyclerView recyclerView) {
        // -1 asks about scrolling up. A list too short to scroll counts as both at top and at
        // bottom.
        return !recyclerView.canScrollVertically(-1);
    }

    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(1);
    }
}
