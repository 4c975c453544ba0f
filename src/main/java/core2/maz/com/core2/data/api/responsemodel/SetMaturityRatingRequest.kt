/*
 * Carries one optional access_rating string, null by default.
 */
package core2.maz.com.core2.data.api.responsemodel

data class SetMaturityRatingRequest(
    val access_rating: String? = null
)
