/*
 * Handles the dialog shown after a save. Positive logs "save_new_work" and returns to
 * PaintingListActivity in the mode and position the painting started in. Negative logs
 * "save_my_work" and opens WorksActivity. Any other id shares the saved PNG. Both navigation cases
 * clear the activities above the target and finish this one.
 */
package com.teldarix.learn_to_draw.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.teldarix.learn_to_draw.dialog.OnDialogClickListener;
import com.teldarix.learn_to_draw.utils.ShareHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import learn.to.draw.glow.flower.R;

class PaintingExitDialogListener implements OnDialogClickListener {
    PaintingExitDialogListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int id) {
        Intent intent = null;
        switch (id) {
            case R.id.dialog_positive:
                MobclickAgent.onEvent(activity, "save_new_work");
                intent = new Intent(activity, PaintingListActivity.class);
                intent.putExtra("colorMode", activity.startInColorMode);
                intent.putExtra("pos", activity.pos);
                break;
            case R.id.dialog_negative:
                MobclickAgent.onEvent(activity, "save_my_work");
                intent = new Intent(activity, WorksActivity.class);
                break;
            default:
                // Any other id is a share target
                if (!TextUtils.isEmpty(activity.painting)) {
                    File dir = new File(activity.getFilesDir(), "images");
                    // Nothing is shared if the images folder is absent, since the PNG would not be
                    // there either.
                    if (!dir.exists()) {
                        return;
                    }
                    // The path matches the one SaveWorkRunnable writes:
                    // filesDir/images/<painting>.png.
                    ShareHelper.share(id, activity, dir.getAbsolutePath()
                            + File.separator + activity.painting
                            + ".png");
                }
                return;
        }
        if (intent != null) {
            // If the target is already in the task, CLEAR_TOP closes the activities above it
            // rather than stacking a new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    final PaintingActivity activity;
}
