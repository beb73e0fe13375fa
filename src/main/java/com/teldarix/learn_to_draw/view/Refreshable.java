/*
 * A single callback for objects that react to a refresh request.
 */
package com.teldarix.learn_to_draw.view;

public interface Refreshable {

    void onRefresh();
}
