/*
 * Pairs a required Entitlements value with a required code string.
 */
package core2.maz.com.core2.data.api.responsemodel

data class SaveEntitlementResponseModel(
    var entitlement: Entitlements,
    var code: String
)
