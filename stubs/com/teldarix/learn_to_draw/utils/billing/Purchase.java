// Stand-in for the in-app billing helper's purchase record.
package com.teldarix.learn_to_draw.utils.billing;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
