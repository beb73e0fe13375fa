/*
 * Handles the works screen's confirm dialogs. saveMode, fixed at construction, chooses between
 * saving and deleting the selected work. Only the positive button acts, and any other id does
 * nothing.
 */
package com.teldarix.learn_to_draw.activity;

import android.widget.Toast;

import com.teldarix.learn_to_draw.dialog.OnDialogClickListener;
import com.teldarix.learn_to_draw.utils.FileStore;
import com.teldarix.learn_to_draw.utils.PermissionUtils;

import learn.to.draw.glow.flower.R;

class WorksDialogListener implements OnDialogClickListener {
    final WorksActivity activity;
    final boolean saveMode;

    WorksDialogListener(WorksActivity activity, boolean saveMode) {
        this.activity = activity;
        this.saveMode = saveMode;
    }

    @Override
    public void onClick(int which) {
        if (which == R.id.dialog_positive) {
            if (saveMode) {
                // The save and the success toast happen only when requestStoragePermission returns
                // true; otherwise this click saves nothing.
                if (PermissionUtils.requestStoragePermission(activity)) {
                    FileStore.save(activity, (String) activity.works.get(activity.selectedIndex), true);
                    Toast.makeText(activity, activity.getString(R.string.success_save), Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.deleteItem();
            }
        }
    }
}
