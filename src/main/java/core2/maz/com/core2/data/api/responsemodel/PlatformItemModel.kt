/*
 * Holds one store platform's payment settings, purchase texts and subscription data per language;
 * en, es and pt have no defaults, so they must be passed.
 */
package core2.maz.com.core2.data.api.responsemodel

import core2.maz.com.core2.data.model.SubscriptionData

data class PlatformItemModel(
    var paymentProvider: String? = null,
    var hasSubscriptions: Boolean = false,
    var loggedInUserExternalPurchaseText: String? = null,
    var loggedOutUserExternalPurchaseText: String? = null,
    var en: SubscriptionData?,
    var es: SubscriptionData?,
    var pt: SubscriptionData?
)
