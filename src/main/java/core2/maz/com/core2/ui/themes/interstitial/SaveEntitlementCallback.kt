/*
 * Reports an entitlement save's outcome: the response model on success, an error message on
 * failure.
 */
package core2.maz.com.core2.ui.themes.interstitial

import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementResponseModel

interface SaveEntitlementCallback {
    fun onEntitlementSaveSuccess(entitlementResponseModel: SaveEntitlementResponseModel)
    fun onEntitlementSaveFailed(error: String)
}
