// Stand-in for the in-app billing helper (the store's billing service is not rebuilt): setup
// succeeds, nothing is owned and every purchase fails, unless a test marks a SKU owned.
package com.teldarix.learn_to_draw.utils.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {
    private static final String TAG = "IabHelper";
    private static final Set<String> owned = new HashSet<String>();

    public static class IabAsyncInProgressException extends Exception {
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * For tests only: the SKUs the store reports as owned (none unless a test says so).
     */
    public static void setOwned(String... skus) {
        owned.clear();
        owned.addAll(Arrays.asList(skus));
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(SetupFinishedListener listener) {
        listener.onSetupFinished(new IabResult(0, "Setup successful."));
    }

    /**
     * An owned SKU is answered 7 (already owned); any other purchase fails with response 6 (error).
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        Log.i(TAG, "launchPurchaseFlow: " + sku);
        if (owned.contains(sku)) {
            listener.onPurchaseFinished(new IabResult(7, "Item already owned"), null);
        } else {
            listener.onPurchaseFinished(new IabResult(6, "Billing unavailable"), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void queryInventoryAsync(boolean querySkuDetails, List moreItemSkus, List moreSubsSkus,
                                    QueryInventoryListener listener) throws IabAsyncInProgressException {
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new BillingClient(owned));
    }

    public void dispose() {
    }
}
