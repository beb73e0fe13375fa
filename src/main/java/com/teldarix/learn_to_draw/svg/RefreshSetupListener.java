/*
 * Records the outcome of a repeated setup in setupOk: success sets it true, response 2 sets it
 * false, and any other failure leaves it unchanged.
 */
package com.teldarix.learn_to_draw.svg;

import com.teldarix.learn_to_draw.utils.billing.IabResult;
import com.teldarix.learn_to_draw.utils.billing.SetupFinishedListener;

class RefreshSetupListener implements SetupFinishedListener {
    final BillingHelper billing;

    RefreshSetupListener(BillingHelper billing) {
        this.billing = billing;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        if (result.isFailure()) {
            switch (result.getResponse()) {
                case 2:

                    billing.setupOk = false;
                    break;
            }
        } else {
            billing.setupOk = true;
        }
    }
}
