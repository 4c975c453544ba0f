/*
 * Holds a nullable list of Entitlements and a success flag that defaults to false.
 */
package core2.maz.com.core2.data.api.responsemodel

data class GetEntitlementResponseModel(
    var data: List<Entitlements>? = null,
    var success: Boolean = false
)
