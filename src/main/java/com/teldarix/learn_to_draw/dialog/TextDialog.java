package com.teldarix.learn_to_draw.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import learn.to.draw.glow.flower.R;

/**
 * Overlay dialog that shows a message with an optional title, both given as string resource ids.
 */
public class TextDialog extends CustomAdDialogView {
	private int messageId;

	private int titleId;

	public TextDialog(Context context, FrameLayout container) {
		super(context, container);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.layout_text_dialog, null);
	}

	@Override
	protected void bindViews() {
		// The title view becomes visible only when an id is set. A message id of 0 keeps the
		// layout's text. Both ids must be set before show().
		if (titleId != 0) {
			findViewById(R.id.title).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.title)).setText(titleId);
		}
		if (messageId != 0) {
			((TextView) findViewById(R.id.message)).setText(messageId);
		}
	}

	public void setMessageId(int id) {
		messageId = id;
	}

	public void setTitleId(int id) {
		titleId = id;
	}

}
