/*
 * Click listener that sends any tap on its view to the owning GroupsActivity's back handling.
 */
package com.teldarix.learn_to_draw.activity;

import android.view.View;

class GroupsBackListener implements View.OnClickListener {
    final GroupsActivity activity;

    GroupsBackListener(GroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
