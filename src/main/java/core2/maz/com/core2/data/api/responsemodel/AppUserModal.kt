/*
 * Pairs an app_id with an id, both nullable and null by default.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AppUserModal(var app_id: String? = null, var id: String? = null)
