/*
 * Response with nullable id, code and requestor strings plus a nullable nested Info object.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AdobeRegisterCodeResponse(
    val id: String?,
    val code: String?,
    val requestor: String?,
    val info: Info?
)
