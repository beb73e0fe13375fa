/*
 * Called when a path's drawing animation ends; SvgPathEndListener is SvgView's implementation.
 */
package com.teldarix.learn_to_draw.view;

public interface OnPathEndListener {

    void onPathEnd();
}
