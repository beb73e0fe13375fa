package com.teldarix.learn_to_draw.dialog;

/**
 * Receives the id of the clicked view in a CustomAdDialogView.
 */
public interface OnDialogClickListener {
	void onClick(int id);
}
