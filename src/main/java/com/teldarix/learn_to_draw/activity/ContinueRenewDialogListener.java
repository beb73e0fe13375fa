/*
 * Handles the continue-or-renew choice for a painting in the list. Each button logs a
 * MobclickAgent event prefixed by colour or learn mode, starts PaintingActivity for result 292
 * with the group position, and dismisses the dialog. Continue reopens a saved work by its base
 * name, while renew starts fresh from the group's SVG at the given position.
 */
package com.teldarix.learn_to_draw.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import learn.to.draw.glow.flower.R;

class ContinueRenewDialogListener implements DialogInterface.OnClickListener {
    ContinueRenewDialogListener(PaintingListActivity activity, String paintingName, int position) {
        this.activity = activity;
        this.paintingName = paintingName;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        switch (which) {
            case R.id.continue_:
                MobclickAgent.onEvent(activity, (activity.colorMode ? "color_" : "learn_") + "continue");
                intent = new Intent(activity, PaintingActivity.class);
                // Strips the extension, so "1234.png" becomes "1234"; the name must contain a dot.
                String painting = paintingName.substring(0, paintingName.indexOf('.'));
                intent.putExtra("painting", painting);
                // Continue always sends colour mode true, whereas renew passes the list's current
                // mode.
                intent.putExtra("colorMode", true);
                intent.putExtra("pos", activity.groupPosition);
                activity.startActivityForResult(intent, 292);
                dialog.dismiss();
                break;
            case R.id.renew:
                // The event name uses the one-based position, so position 0 in colour
                // mode gives "color_1".
                MobclickAgent.onEvent(activity, (activity.colorMode ? "color_" : "learn_") + (position + 1));
                intent = new Intent(activity, PaintingActivity.class);
                // The position indexes the group's SVG list and must lie within its bounds.
                intent.putExtra("resId", activity.group.getSvgs().get(position).getRes());
                intent.putExtra("resName", activity.group.getSvgs().get(position).getName());
                intent.putExtra("colorMode", activity.colorMode);
                intent.putExtra("pos", activity.groupPosition);
                activity.startActivityForResult(intent, 292);
                dialog.dismiss();
                break;
        }
    }

    final PaintingListActivity activity;
    final String paintingName;
    final int position;
}
