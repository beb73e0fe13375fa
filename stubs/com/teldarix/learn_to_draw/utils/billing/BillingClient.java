// Stand-in for the in-app billing helper's inventory: the owned purchases; the store gives no SKU
// details here.
package com.teldarix.learn_to_draw.utils.billing;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    private final Set<String> owned;

    BillingClient(Set<String> owned) {
        this.owned = new HashSet<String>(owned);
    }

    /**
     * Null when the SKU is not owned.
     */
    public Purchase getPurchase(String sku) {
        return owned.contains(sku) ? new Purchase(sku) : null;
    }

    public SkuDetails getSkuDetails(String sku) {
        return null;
    }
}
