package com.teldarix.learn_to_draw.activity;

import com.teldarix.learn_to_draw.dialog.OnDialogClickListener;
import com.umeng.analytics.MobclickAgent;

import learn.to.draw.glow.flower.R;

/**
 * On the save prompt, positive saves with the back-after-save flag. Negative passes
 * "exit_without_save" to MobclickAgent.onEvent and leaves without saving.
 */
class PaintingDialogListener implements OnDialogClickListener {
    PaintingDialogListener(PaintingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.dialog_positive) {
            activity.save(true);
        } else if (id == R.id.dialog_negative) {
            MobclickAgent.onEvent(activity, "exit_without_save");
            activity.exitWithoutSave();
        }
    }

    final PaintingActivity activity;
}
