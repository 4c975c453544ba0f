/*
 * Pairs a nullable client_id with a nullable client_secret, either of which may be absent.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AdobeClientRegistrationResponse(
    val client_id: String?,
    val client_secret: String?
)
