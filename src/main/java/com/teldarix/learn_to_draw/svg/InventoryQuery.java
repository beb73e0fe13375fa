/*
 * Starts an inventory query once its helper's setup succeeds, asking about every id in
 * BillingHelper.productIds. It passes the result to an InventoryListener that keeps this object's
 * callback and handler.
 */
package com.teldarix.learn_to_draw.svg;

import android.os.Handler;
import android.util.Log;

import com.teldarix.learn_to_draw.utils.billing.IabHelper;
import com.teldarix.learn_to_draw.utils.billing.IabResult;
import com.teldarix.learn_to_draw.utils.billing.SetupFinishedListener;

import java.util.ArrayList;
import java.util.List;

final class InventoryQuery implements SetupFinishedListener {
    final IabHelper helper;
    final InventoryCallback callback;
    final Handler handler;

    InventoryQuery(IabHelper helper, InventoryCallback callback, Handler handler) {
        this.helper = helper;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onSetupFinished(IabResult result) {
        Log.i("queryInventory", "onIabSetupFinished: " + result + " " + result.getResponse());
        // On setup failure nothing is queried and the callback is never called.
        if (result.isFailure()) {
            result.getResponse();
            return;
        }
        try {
            List itemList = new ArrayList(8);
            for (int i = 0; i < BillingHelper.productIds.length; i++) {
                itemList.add(BillingHelper.productIds[i]);
            }

            helper.queryInventoryAsync(true, itemList, null, new InventoryListener(this));
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }
}
