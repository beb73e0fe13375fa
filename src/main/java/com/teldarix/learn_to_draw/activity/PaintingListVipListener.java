/*
 * Connects the purchase dialog on the painting list to billing. A single purchase buys the current
 * group's SKU and the all purchase buys "vip", through the shared BillingHelper instance with the
 * activity as listener.
 */
package com.teldarix.learn_to_draw.activity;

import com.teldarix.learn_to_draw.dialog.PurchaseListener;
import com.teldarix.learn_to_draw.svg.BillingHelper;

class PaintingListVipListener implements PurchaseListener {
    PaintingListVipListener(PaintingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchase() {
        BillingHelper.getInstance().purchase(activity, activity.group.getSku(), activity);
    }

    @Override
    public void onPurchaseAll() {
        BillingHelper.getInstance().purchase(activity, "vip", activity);
    }

    final PaintingListActivity activity;
}
