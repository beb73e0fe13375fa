/*
 * When the interstitial shown after a save is dismissed, opens the share dialog through the
 * handler's activity, as the no-ad path does.
 */
package com.teldarix.learn_to_draw.activity;

import com.teldarix.learn_to_draw.dialog.OnAdDialogDismissListener;

class PaintingDismissListener implements OnAdDialogDismissListener {
    PaintingDismissListener(PaintingHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss() {
        handler.activity.showShareDialog();
    }

    final PaintingHandler handler;
}
