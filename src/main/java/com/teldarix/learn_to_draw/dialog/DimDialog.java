/*
 * Dialog with the Dialog style, a zero-padded decor view and a 0.9 dim behind it. On API 19 and
 * above it also requests fullscreen while being created.
 */
package com.teldarix.learn_to_draw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import learn.to.draw.glow.flower.R;

public class DimDialog extends Dialog {
	public DimDialog(Context context) {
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
		// Plain assignment, not OR, so the attribute flags become FLAG_DIM_BEHIND alone. The
		// fullscreen flag from onCreate is applied separately when the dialog is first created.
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.9f;
		this.getWindow().setAttributes(lp);
		super.show();
	}
}
