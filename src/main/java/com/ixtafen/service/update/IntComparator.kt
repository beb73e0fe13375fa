/*
 * Orders Int values ascending; used to sort popup display thresholds.
 */
package com.ixtafen.service.update

import java.util.Comparator

internal class IntComparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return o1.compareTo(o2)
    }
}
