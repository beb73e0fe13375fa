package com.teldarix.learn_to_draw.view;

import com.teldarix.learn_to_draw.widget.PenEnum;

/**
 * Told when a retracted pen is tapped, to pick it.
 */
public interface PenRequestListener {
    boolean onPenSelected(PenEnum pen, PenView penView);
}
