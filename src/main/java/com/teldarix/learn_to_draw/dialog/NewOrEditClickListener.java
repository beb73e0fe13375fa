package com.teldarix.learn_to_draw.dialog;

import android.app.Dialog;
import android.view.View;

class NewOrEditClickListener implements View.OnClickListener {
	final NewOrEditDialog builder;
	final Dialog dialog;

	NewOrEditClickListener(NewOrEditDialog newOrEditDialog, Dialog dialog2) {
		builder = newOrEditDialog;
		dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		// The second argument is the tapped view id, not a DialogInterface button constant.
		builder.positiveListener.onClick(dialog, v.getId());
	}
}
