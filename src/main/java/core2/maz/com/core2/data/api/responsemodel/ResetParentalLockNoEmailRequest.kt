/*
 * A parental lock reset request; app_id, locale_id and language all default to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ResetParentalLockNoEmailRequest(
  val app_id: String? = null,
  val locale_id: Int? = null,
  val language: String? = null
)
