package com.teldarix.learn_to_draw.view;

/**
 * Receives the chosen color.
 */
public interface OnColorSelectListener {
    void onColorSelected(int color);
}
