package com.teldarix.learn_to_draw.dialog;

/**
 * Receives the single-item or buy-everything choice from PurchaseDialog.
 */
public interface PurchaseListener {
	void onPurchase();

	void onPurchaseAll();
}
