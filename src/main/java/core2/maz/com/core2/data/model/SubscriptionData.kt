/*
 * Pairs a subscription title with its manage-subscription URL; both fields are nullable.
 */
package core2.maz.com.core2.data.model

data class SubscriptionData(var title:String?, var manageSubscriptionUrl:String?)
