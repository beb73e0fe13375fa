package com.teldarix.learn_to_draw.dialog;

/**
 * Called after a CustomAdDialogView finishes fading out and leaves its container.
 */
public interface OnAdDialogDismissListener {
	void onDismiss();
}
