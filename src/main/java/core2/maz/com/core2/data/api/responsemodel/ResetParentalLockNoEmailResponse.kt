/*
 * The reset result; success defaults to false, while error and code_reset_url default to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ResetParentalLockNoEmailResponse(
  val success: Boolean? = false,
  val error: String? = null,
  val code_reset_url : String? = null

)
