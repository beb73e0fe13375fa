/*
 * Passes a click to NewOrEditDialog's listener along with the dialog and the clicked view id. It
 * does not dismiss; the listener must do that.
 */
package com.teldarix.learn_to_draw.dialog;

import android.app.Dialog;
import android.view.View;

class NewOrEditClickListener implements View.OnClickListener {
	final NewOrEditDialog newOrEditDialog;
	final Dialog dialog;

	NewOrEditClickListener(NewOrEditDialog newOrEditDialog, Dialog dialog) {
		this.newOrEditDialog = newOrEditDialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// No null check is needed here, because NewOrEditDialog attaches this class only when a
		// listener is set.
		newOrEditDialog.clickListener.onClick(dialog, v.getId());
	}
}
