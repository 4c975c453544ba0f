/*
 * Holds four optional badge label strings, one per offer kind, each defaulting to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class BadgeTitle(
    var subscription: String?= null,
    var purchase: String?= null,
    var rental: String?= null,
    var event: String?= null,
)
