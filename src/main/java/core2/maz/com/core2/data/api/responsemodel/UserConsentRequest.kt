/*
 * Carries a single nullable user_consent flag, so true, false or null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class UserConsentRequest(
    val user_consent : Boolean?
)
