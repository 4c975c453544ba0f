/*
 * Wraps one nullable access code, which Java reads as a plain field through @JvmField.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ParentalLockRequest(
    @JvmField val access_code: String? = null,
)
