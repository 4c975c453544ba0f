/*
 * Holds productId, purchaseTime, purchaseToken and quantity as nullable strings defaulting to
 * null, so time and quantity are text, not numbers.
 */
package core2.maz.com.core2.data.api.responsemodel

data class INAppPurchasesJsonModel(
    var productId: String? = null,
    var purchaseTime: String? = null,
    var purchaseToken: String? = null,
    var quantity: String? = null
)
