package com.teldarix.learn_to_draw.view;

/**
 * Receives the index of the chosen color.
 */
public interface OnColorSelectListener {
    void onColorSelected(int position);
}
