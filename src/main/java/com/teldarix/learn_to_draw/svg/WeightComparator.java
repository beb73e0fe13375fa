package com.teldarix.learn_to_draw.svg;

import com.teldarix.learn_to_draw.bean.IconAd;

import java.util.Comparator;

/**
 * Orders icon ads for sorting.
 */
public class WeightComparator implements Comparator {
    // higher weight first; equal weights compare equal (the caller shuffles first for a random order)
    public int compareByWeight(IconAd o1, IconAd o2) {
        int w1 = o1.getWeight();
        int w2 = o2.getWeight();
        // Positive when o2 is heavier, so heavier ads come first. Weights 3 and 5 give 2, putting
        // the 5 ahead.
        return w2 - w1;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByWeight((IconAd) lhs, (IconAd) rhs);
    }
}
