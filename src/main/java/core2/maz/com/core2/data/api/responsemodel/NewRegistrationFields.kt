/*
 * Holds nullable registration texts: a header and two input placeholders, all defaulting to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class NewRegistrationFields constructor(
    var headerRegister: String? = null,
    var fullNamePlaceholder: String? = null,
    var confirmPasswordPlaceholder: String? = null
)
