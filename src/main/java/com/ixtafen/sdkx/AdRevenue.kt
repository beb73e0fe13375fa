/*
 * Holds a revenue amount paired with its currency code as one plain value.
 */
package com.ixtafen.sdkx

data class AdRevenue(val value: Double, val currencyCode: String)
