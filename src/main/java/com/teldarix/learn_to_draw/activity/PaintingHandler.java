/*
 * Dispatches the painting screen's messages. 4 and 7 come from a finished save, 5 advances the
 * step animation, 3 starts restoring the painting view, and 6 dismisses the progress dialog and
 * finishes. Both save messages dismiss the progress dialog and mark the work saved.
 */
package com.teldarix.learn_to_draw.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.teldarix.learn_to_draw.AppState;
import com.teldarix.learn_to_draw.dialog.TextDialog;
import com.teldarix.learn_to_draw.utils.InterstitialHelper;

import learn.to.draw.glow.flower.R;

class PaintingHandler extends Handler {
    PaintingHandler(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            // A save that stays on this screen.
            case 4:
                activity.progressDialog.dismiss();
                // shouldShowAd is cleared after one use, so only the next save with it set shows
                // the interstitial; the share dialog then opens when that interstitial is
                // dismissed.
                if (AppState.shouldShowAd) {
                    final TextDialog dialog = InterstitialHelper.create(activity,
                            (FrameLayout) activity.findViewById(R.id.root));
                    dialog.setOnDismissListener(new PaintingDismissListener(this));
                    dialog.show();
                    AppState.shouldShowAd = false;
                } else {
                    activity.showShareDialog();
                }
                activity.isSaved = true;
                break;
            case 6:
                activity.progressDialog.dismiss();
                activity.finish();
                break;
            case 5:
                activity.animateNextStep();
                break;
            case 3:
                activity.paintingView.startRestore();
                break;
            case 7:
                activity.isSaved = true;
                // Leaves as a back with saved work does, even while the save prompt fades out.
                activity.progressDialog.dismiss();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                break;
        }
    }

    final PaintingActivity activity;
}
