// Stand-in for the in-app billing helper's purchase listener.
package com.teldarix.learn_to_draw.utils.billing;

public interface PurchaseFinishedListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
