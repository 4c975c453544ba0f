/*
 * Holds an entitlement's platform, product, active flag and timestamps, with dates kept as
 * strings.
 */
package core2.maz.com.core2.data.api.responsemodel

/**
 * Every parameter has a default, so a no-argument instance has isActive false and every other
 * field null.
 */
data class Entitlements(
    var platform: String? = null,
    var bundleToken: String? = null,
    var identifier: String? = null,
    var isActive: Boolean = false,
    var type: String? = null,
    var productId: String? = null,
    var purchaseDate: String? = null,
    var startsAt: String? = null,
    var endsAt: String? = null,
    var createdAt: String? = null
)
