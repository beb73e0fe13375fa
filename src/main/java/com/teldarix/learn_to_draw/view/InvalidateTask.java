/*
 * Runnable that invalidates an SvgView; loadSvg posts it so the redraw is requested through the
 * view's message queue.
 */
package com.teldarix.learn_to_draw.view;

class InvalidateTask implements Runnable {
    final SvgView svgView;

    InvalidateTask(SvgView view) {
        svgView = view;
    }

    @Override
    public void run() {
        svgView.invalidate();
    }
}
