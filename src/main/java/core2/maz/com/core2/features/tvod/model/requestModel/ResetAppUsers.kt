/*
 * Carries just an email and app id, with no password field.
 */
package core2.maz.com.core2.features.tvod.model.requestModel

data class ResetAppUsers(
    val email:String,
    val app_id:String
)
