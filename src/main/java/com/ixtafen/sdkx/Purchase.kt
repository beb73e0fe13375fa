package com.ixtafen.sdkx

import org.json.JSONException
import org.json.JSONObject

/**
 *
 * @property skuId 内购类型ID
 * @property type 内购类型: INAPP, SUBS
 * @property price 价格(字符串)
 * @property priceMicros 内购价格
 * @property currencyCode 货币代码
 * @property orderId 订单ID
 * @property purchaseToken 内购票据
 * @property purchaseTime 购买时间戳
 */
data class Purchase (
    val skuId: String,
    val type: Type,
    val price: String,
    val priceMicros: Long,
    val currencyCode: String,
    val orderId: String,
    val purchaseToken: String,
    val purchaseTime: Long
) {
    /**
     * 内购类型枚举
     * @property INAPP 应用内购买
     * @property SUBS 订阅
     */
    enum class Type {
        INAPP, SUBS // SUBS is short for Subscription
    }

    companion object {
        /**
         * Every key is required. A missing key or a non-numeric long throws JSONException.
         */
        @Throws(JSONException::class)
        fun fromJson(jsonString: String): Purchase {
            val jsonObject = JSONObject(jsonString)
            // getString turns a non-string value into its string form instead of failing.
            val skuId = jsonObject.getString("skuId")
            // uppercase() lets "inapp" or "subs" match. Any other value throws
            // IllegalArgumentException rather than JSONException.
            val type = Type.valueOf(jsonObject.getString("type").uppercase())
            val price = jsonObject.getString("price")
            val priceMicros = jsonObject.getLong("priceMicros")
            val currencyCode = jsonObject.getString("currencyCode")
            val orderId = jsonObject.getString("orderId")
            val purchaseToken = jsonObject.getString("purchaseToken")
            val purchaseTime = jsonObject.getLong("purchaseTime")
            return Purchase(skuId,type, price, priceMicros, currencyCode, orderId, purchaseToken, purchaseTime)
        }
    }
}
