/*
 * Called through PathAnimatorListener when a path's drawing animation starts.
 */
package com.teldarix.learn_to_draw.view;

public interface OnPathStartListener {

    void onPathStart();
}
