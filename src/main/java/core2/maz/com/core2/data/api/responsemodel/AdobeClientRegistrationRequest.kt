/*
 * Carries a nullable software_statement string as its only field.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AdobeClientRegistrationRequest(
    val software_statement: String?
)
