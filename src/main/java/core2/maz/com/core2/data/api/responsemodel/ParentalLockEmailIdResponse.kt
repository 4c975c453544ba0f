/*
 * Carries an error string, identifier, name and app user, each defaulting to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ParentalLockEmailIdResponse(
    val error: String? = null,
    val identifier: String? = null,
    val name: String? = null,
    val app_user: AppUserResponse? = null
)
