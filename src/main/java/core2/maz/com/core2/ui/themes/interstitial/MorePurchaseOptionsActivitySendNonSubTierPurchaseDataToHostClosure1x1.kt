/*
 * A suspend function object that runs a one-time "inapp" purchase for a saved entitlement. If the
 * bundle token is not yet purchased, it stores the request model in AppConstants and starts the
 * purchase of its product id. Otherwise it closes the activity's dialog and goes back.
 */
package core2.maz.com.core2.ui.themes.interstitial

import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.responsemodel.SaveEntitlementRequestModel
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.utills.isItemAlreadyPurchased

import kotlinx.coroutines.CoroutineScope

//Starts the in-app purchase for the entitlement unless the item is already purchased
internal class MorePurchaseOptionsActivitySendNonSubTierPurchaseDataToHostClosure1x1(
    private val entitlementRequestModel: SaveEntitlementRequestModel,
    private val activity: MorePurchaseOptionsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null bundle token is checked as the empty string.
        if (!isItemAlreadyPurchased(entitlementRequestModel.bundle_token ?: "")) {

            // The model is stored before startPurchaseProcess, so it is already in place when the
            // purchase begins.
            AppConstants.setEntitlementRequestModel(entitlementRequestModel)
            PurchaseHelper.instance.startPurchaseProcess(
                activity, entitlementRequestModel.product_id, "inapp",
                false
            )
        } else {
            activity.dialog?.dismiss()
            activity.onBackPressed()
        }
    }
}
