/*
 * Turns a purchase result into callback calls on BillingHelper's handler thread.
 */
package com.teldarix.learn_to_draw.svg;

import com.teldarix.learn_to_draw.utils.billing.IabResult;
import com.teldarix.learn_to_draw.utils.billing.Purchase;

import learn.to.draw.glow.flower.R;

class PurchaseDelivery implements Runnable {
    final PurchaseResultListener parent;
    final IabResult result;
    final Purchase purchase;

    PurchaseDelivery(PurchaseResultListener parent, IabResult result, Purchase purchase) {
        this.parent = parent;
        this.result = result;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        if (result.isFailure()) {
            // Responses 1 and -1005 end silently; 7 shows already_owned and reports success; any
            // other failure shows buy_fail.
            switch (result.getResponse()) {
                case 1:
                    break;
                case 7:
                    parent.callback.showMessage(R.string.already_owned);
                    parent.callback.onPurchaseResult(parent.sku, true);
                    break;
                case -1005:
                    break;
                default:
                    parent.callback.showMessage(R.string.buy_fail);
                    break;
            }
        } else {
            // Success counts only when a purchase came back for the same product id as requested.
            parent.callback.onPurchaseResult(parent.sku, purchase != null && parent.sku.equals(purchase.getSku()));
        }
    }
}
