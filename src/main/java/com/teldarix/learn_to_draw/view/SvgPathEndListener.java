/*
 * SvgView's default path-end handler: resets percent to 0 and reports the current step, with the
 * full path list, to every registered StepListener.
 */
package com.teldarix.learn_to_draw.view;

import java.util.Set;

class SvgPathEndListener implements OnPathEndListener {
    final SvgView svgView;

    SvgPathEndListener(SvgView view) {
        svgView = view;
    }

    @Override
    public void onPathEnd() {
        svgView.setPercent(0.0F);
        for (StepListener listener : (Set<StepListener>) svgView.listeners) {
            listener.onStepChanged(svgView.svgDocument.getPaths(), svgView.curStep);
        }
    }
}
