/*
 * Passes the clicked view's id to the dialog's OnDialogClickListener when one is set, and then
 * always dismisses the dialog.
 */
package com.teldarix.learn_to_draw.dialog;

import android.view.View;

class CustomAdDialogClickListener implements View.OnClickListener {
	final CustomAdDialogView dialog;

	CustomAdDialogClickListener(CustomAdDialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.clickListener != null) {
			dialog.clickListener.onClick(v.getId());
		}
		dialog.dismiss();
	}
}
