/*
 * Carries email, password and app id; name defaults to null when omitted.
 */
package core2.maz.com.core2.features.tvod.model.requestModel

data class AppUsers(
    val email:String,
    val password:String,
    val app_id:String,
    val name:String?=null
)
