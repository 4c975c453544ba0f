/*
 * Holds a nullable list of SaveEntitlementRequestModel entries, null unless set.
 */
package core2.maz.com.core2.data.api.responsemodel

data class FailSafeEntitlementModal(
    var saveEntitlement : List<SaveEntitlementRequestModel>? = null
)
