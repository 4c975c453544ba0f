/*
 * Read-only record of identifier, email, member_id and a nested Consumer, all nullable and null by
 * default.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AppUserResponse(
    val identifier: String? = null,
    val email: String? = null,
    val member_id: String? = null,
    val consumer: Consumer? = null
)
