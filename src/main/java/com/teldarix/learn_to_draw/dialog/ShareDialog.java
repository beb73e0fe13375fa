/*
 * Overlay dialog with five share targets and a native ad slot. Each target click passes the view
 * id to the click listener and leaves the dialog open.
 */
package com.teldarix.learn_to_draw.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import learn.to.draw.glow.flower.R;

public class ShareDialog extends CustomAdDialogView implements View.OnClickListener {

	public ShareDialog(Context context, FrameLayout container) {
		super(context, container);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// Set here because show() calls createContentView before it checks hasAd.
		setHasAD(true);
		return inflater.inflate(R.layout.layout_share, null);
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.facebook).setOnClickListener(this);
		findViewById(R.id.google).setOnClickListener(this);
		findViewById(R.id.twi).setOnClickListener(this);
		findViewById(R.id.ins).setOnClickListener(this);
		findViewById(R.id.more).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v.getId());
		}
	}

}
