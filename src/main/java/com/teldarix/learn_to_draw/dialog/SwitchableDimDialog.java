/*
 * Same as DimDialog, except the dim amount depends on purchase state. AppState.allPurchased is
 * read on each show(), giving 0.85 when true and 0.95 otherwise.
 */
package com.teldarix.learn_to_draw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.teldarix.learn_to_draw.AppState;

import learn.to.draw.glow.flower.R;

public class SwitchableDimDialog extends Dialog {
	public SwitchableDimDialog(Context context) {
		super(context, R.style.Dialog);
	}

	private void applyWindowFlags() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.applyWindowFlags();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void show() {
		this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = AppState.allPurchased ? 0.85f : 0.95f;
		this.getWindow().setAttributes(lp);
		super.show();
	}
}
