/*
 * Hands a loaded inventory to the callback of the InventoryQuery behind its listener; it runs as a
 * Runnable posted to that query's handler.
 */
package com.teldarix.learn_to_draw.svg;

import com.teldarix.learn_to_draw.utils.billing.BillingClient;

class InventoryDelivery implements Runnable {
    final InventoryListener parent;
    final BillingClient inventory;

    InventoryDelivery(InventoryListener parent, BillingClient inventory) {
        this.parent = parent;
        this.inventory = inventory;
    }

    @Override
    public void run() {

        parent.parent.callback.onInventoryLoaded(inventory);
    }
}
