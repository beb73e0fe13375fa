/*
 * Receives purchase messages as string resource ids and the final result for each product id.
 */
package com.teldarix.learn_to_draw.svg;

public interface PurchaseCallback {
    void showMessage(int id);

    void onPurchaseResult(String sku, boolean success);
}
