/*
 * Records the first setup's outcome for BillingHelper and logs it; success enables purchase,
 * response 2 disables it, and any other failure keeps setupOk as it was, false until set.
 */
package com.teldarix.learn_to_draw.svg;

import android.util.Log;

import com.teldarix.learn_to_draw.utils.billing.IabResult;
import com.teldarix.learn_to_draw.utils.billing.SetupFinishedListener;

class SetupListener implements SetupFinishedListener {
    final BillingHelper billing;

    SetupListener(BillingHelper billing) {
        this.billing = billing;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.i(billing.tag, "onIabSetupFinished: " + result + " " + result.getResponse());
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
