// Stand-in for the in-app billing helper's product details (title and price from the store).
package com.teldarix.learn_to_draw.utils.billing;

public class SkuDetails {
    private String title;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
