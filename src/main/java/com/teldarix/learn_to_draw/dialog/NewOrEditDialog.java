/*
 * Offers a choice between continuing and starting over. show() inflates new_or_edit_layout into a
 * new DimDialog, connects the continue_ and renew buttons to the listener, and shows it. No
 * reference to the dialog is kept, so only the listener, which receives the dialog, can close it.
 */
package com.teldarix.learn_to_draw.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import learn.to.draw.glow.flower.R;

public class NewOrEditDialog {
	private Context context;

	DialogInterface.OnClickListener clickListener;

	public NewOrEditDialog(Context context) {
		this.context = context;
	}

	public final void show() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DimDialog dialog = new DimDialog(context);
		View view = inflater.inflate(R.layout.new_or_edit_layout, null);
		// The listener is read once here, so it must be set before show(); without it the two
		// buttons do nothing.
		if (clickListener != null) {
			View.OnClickListener listener = new NewOrEditClickListener(this, dialog);
			view.findViewById(R.id.continue_).setOnClickListener(listener);
			view.findViewById(R.id.renew).setOnClickListener(listener);
		}
		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.show();
	}

	public void setOnClickListener(DialogInterface.OnClickListener listener) {
		clickListener = listener;
	}

}
