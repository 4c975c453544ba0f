/*
 * Mutable request body with four nullable strings and five empty-string defaults; locale_id starts
 * at Int.MIN_VALUE, not null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class SaveEntitlementRequestModel(
    var product_id: String?= null,
    var bundle_token: String?= null,
    var platform: String?= null,
    var cid: String?= null,
    var customer_id: String = "",
    var order_id: String = "",
    var purchase_token: String = "",
    var receipt_id: String = "",
    var locale_id: Int? = Int.MIN_VALUE,
    var language: String = ""
)
