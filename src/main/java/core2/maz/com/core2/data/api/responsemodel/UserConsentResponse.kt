/*
 * Holds one nullable user_consent_status flag, which has no default value.
 */
package core2.maz.com.core2.data.api.responsemodel

data class UserConsentResponse(
    val user_consent_status : Boolean?
)
