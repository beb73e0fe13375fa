/*
 * Carries the callback and product id of one purchase flow and posts its result to BillingHelper's
 * handler as a PurchaseDelivery.
 */
package com.teldarix.learn_to_draw.svg;

import com.teldarix.learn_to_draw.utils.billing.IabResult;
import com.teldarix.learn_to_draw.utils.billing.Purchase;
import com.teldarix.learn_to_draw.utils.billing.PurchaseFinishedListener;

class PurchaseResultListener implements PurchaseFinishedListener {
    final BillingHelper billing;
    PurchaseCallback callback;
    String sku;

    public PurchaseResultListener(BillingHelper billing, PurchaseCallback callback, String sku) {
        this.billing = billing;
        this.callback = callback;
        this.sku = sku;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase info) {
        // A disposed helper leaves iabHelper null, so a result arriving after dispose is dropped.
        if (billing.iabHelper != null) {
            billing.handler.post(new PurchaseDelivery(this, result, info));
        }
    }
}
