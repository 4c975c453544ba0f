/*
 * Nullable success and error strings, both null by default, which Java reads as plain fields.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ParentalLockResponse(
    @JvmField val success: String? = null,
    @JvmField val error: String? = null
)
