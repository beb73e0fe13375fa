package com.teldarix.learn_to_draw.dialog;

import android.animation.Animator;

import com.ew.sdk.SDKAgent;

/**
 * Handles the dialog's fade-out. At the start it hides the native ad if the dialog had one. At the
 * end it removes the dialog from its container, printing any failure, and then calls the dismiss
 * listener.
 */
class DialogAnimatorListener implements Animator.AnimatorListener {
	final CustomAdDialogView dialog;

	DialogAnimatorListener(CustomAdDialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		try {
			dialog.container.removeView(dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dialog.dismissListener != null) {
			dialog.dismissListener.onDismiss();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// The ad is hidden as soon as the fade begins, not once it ends.
		if (dialog.hasAd && dialog.activity != null) {
			SDKAgent.hideNative(dialog.activity);
		}
	}
}
