/*
 * Connects the purchase dialog to billing. The single purchase buys the "remove_ads" product and
 * the all purchase buys "vip", both with the main activity as listener.
 */
package com.teldarix.learn_to_draw.activity;

import com.teldarix.learn_to_draw.dialog.PurchaseListener;

class MainVipDialogListener implements PurchaseListener {
    MainVipDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchase() {
        activity.billingManager.purchase(activity, "remove_ads", activity);
    }

    @Override
    public void onPurchaseAll() {
        activity.billingManager.purchase(activity, "vip", activity);
    }

    final MainActivity activity;
}
