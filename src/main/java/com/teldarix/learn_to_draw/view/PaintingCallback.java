/*
 * Painting events for a host; DrawFinishTask calls onSave after merging a stroke.
 */
package com.teldarix.learn_to_draw.view;

public interface PaintingCallback {

    void onStepShown();

    void onReset();

    void onSave();

    void onFinish();
}
