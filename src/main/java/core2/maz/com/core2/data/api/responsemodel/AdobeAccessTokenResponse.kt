/*
 * Token response whose fields are all nullable strings, so expires_in stays text rather than a
 * number.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AdobeAccessTokenResponse(
    val id: String?,
    val access_token: String?,
    val created_at: String?,
    val expires_in: String?,
    val token_type: String?
)
