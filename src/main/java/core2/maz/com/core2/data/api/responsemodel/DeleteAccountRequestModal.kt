/*
 * Wraps one nullable AppUserModal under the snake_case property name app_user.
 */
package core2.maz.com.core2.data.api.responsemodel

data class DeleteAccountRequestModal(
    var app_user: AppUserModal? = null,
)
