/*
 * SvgView reports each step's paths and index, and completion, here.
 */
package com.teldarix.learn_to_draw.view;

import java.util.List;

public interface StepListener {

    void onStepChanged(List paths, int step);

    void onFinished(boolean finished);
}
