/*
 * Passes the option picked in the work options dialog to ShareHelper, together with the path of
 * the work at the activity's selectedIndex, which must be a valid works index at click time.
 */
package com.teldarix.learn_to_draw.activity;

import com.teldarix.learn_to_draw.dialog.OnDialogClickListener;
import com.teldarix.learn_to_draw.utils.ShareHelper;

class WorkOptionDialogListener implements OnDialogClickListener {
    final WorksActivity activity;

    WorkOptionDialogListener(WorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        ShareHelper.share(which, activity, (String) activity.works.get(activity.selectedIndex));
    }
}
