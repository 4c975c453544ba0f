/*
 * Nullable fields describe an IDP; four can be reassigned, sessionManager is read-only, and all
 * default to null.
 */
package core2.maz.com.core2.features.tvod.model.responseModel

data class IDP(
    var country: String? = null,
    var countryCode: String? = null,
    var description: String? = null,
    var shortName: String? = null,
    val sessionManager: String? = null
)
