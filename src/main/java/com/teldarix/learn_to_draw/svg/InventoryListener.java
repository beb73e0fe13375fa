/*
 * Receives the inventory query result; a failure or null inventory ends silently with no callback.
 */
package com.teldarix.learn_to_draw.svg;

import com.teldarix.learn_to_draw.utils.billing.BillingClient;
import com.teldarix.learn_to_draw.utils.billing.IabResult;
import com.teldarix.learn_to_draw.utils.billing.QueryInventoryListener;

class InventoryListener implements QueryInventoryListener {
    final InventoryQuery parent;

    InventoryListener(InventoryQuery parent) {
        this.parent = parent;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, BillingClient inv) {

        if (result.isFailure()) {
            return;
        }
        if (inv != null) {
            // The static field is updated even without a callback, and delivery is posted to the
            // query's handler so the callback runs on that thread.
            BillingHelper.inventory = inv;
            if (parent.callback != null) {
                parent.handler.post(new InventoryDelivery(this, inv));
            }
        }
    }
}
