package com.teldarix.learn_to_draw.dialog;

import android.view.View;

import learn.to.draw.glow.flower.R;

/**
 * Sends purchase clicks to onPurchase and purchase_all clicks to onPurchaseAll. Any other id, such
 * as close, matches no case. The dialog is dismissed every time, even without a listener.
 */
class PurchaseClickListener implements View.OnClickListener {
	final PurchaseDialog purchaseDialog;

	PurchaseClickListener(PurchaseDialog purchaseDialog) {
		this.purchaseDialog = purchaseDialog;
	}

	@Override
	public void onClick(View v) {
		if (purchaseDialog.listener != null) {
			switch (v.getId()) {
			case R.id.purchase:
				purchaseDialog.listener.onPurchase();
				break;
			case R.id.purchase_all:
				purchaseDialog.listener.onPurchaseAll();
				break;
			}
		}
		purchaseDialog.dialog.dismiss();
	}
}
