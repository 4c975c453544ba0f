/*
 * Parental lock status, which defaults to unconfigured with an empty code and an empty rating.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ParentalLockConfiguredResponse(
    @JvmField val configured: Boolean? = false,
    val access_code: String? = "",
    val access_rating: String? = "",
)
