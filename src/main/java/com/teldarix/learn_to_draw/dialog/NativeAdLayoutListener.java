/*
 * Waits for the ad slot's layout, works out how far the slot's bottom sits above the screen
 * bottom, and asks the SDK to show a native ad of the slot's size there. It then unregisters
 * itself, so it runs only once.
 */
package com.teldarix.learn_to_draw.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ew.sdk.SDKAgent;

class NativeAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CustomAdDialogView dialog;
	final View view;

	NativeAdLayoutListener(CustomAdDialogView dialog, View view) {
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		View parentView = (View) view.getParent();
		int top = parentView.getTop();
		int bottom = view.getBottom();
		// Adds the parent's and grandparent's top offsets to the slot's bottom to estimate its
		// screen y. For example, 500 + 100 + 50 = 650, and on a 1920-pixel-tall screen the ad gets
		// 1270.
		int height = bottom + top;
		parentView = (View) view.getParent().getParent();
		top = parentView.getTop();
		height += top;
		DisplayMetrics metrics = dialog.getResources().getDisplayMetrics();
		SDKAgent.showNative(dialog.activity, view.getWidth(), view.getHeight(), -1, metrics.heightPixels - height);
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
