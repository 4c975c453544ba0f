/*
 * Groups five non-null lists of rentals, subscriptions, events, purchases and externals; none has
 * a default, so each must be supplied.
 */
package core2.maz.com.core2.data.api.responsemodel

data class TiersModel(
    var rentals: List<RentalsModel>,
    var subscriptions: List<SubscriptionsModel>,
    var events: List<EventsModel>,
    var purchases: List<PurchasesModel>,
    var externals: List<ExternalsModel>,
)
