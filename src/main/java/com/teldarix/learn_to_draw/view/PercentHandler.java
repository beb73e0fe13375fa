/*
 * Handler through which SvgView.start schedules message 0, 200 ms later, to reset the view's
 * percent to 0. nextStep removes pending messages, and other message codes are ignored.
 */
package com.teldarix.learn_to_draw.view;

import android.os.Handler;
import android.os.Message;

class PercentHandler extends Handler {
    final SvgView svgView;

    PercentHandler(SvgView view) {
        svgView = view;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                svgView.setPercent(0.0F);
                break;
        }
    }
}
