// Stand-in for the in-app billing helper's inventory listener.
package com.teldarix.learn_to_draw.utils.billing;

public interface QueryInventoryListener {
    void onQueryInventoryFinished(IabResult result, BillingClient inventory);
}
