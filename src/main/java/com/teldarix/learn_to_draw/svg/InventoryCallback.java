/*
 * Receives the loaded inventory, on the thread that called BillingHelper.queryInventory.
 */
package com.teldarix.learn_to_draw.svg;

import com.teldarix.learn_to_draw.utils.billing.BillingClient;

public interface InventoryCallback {
    void onInventoryLoaded(BillingClient inventory);
}
