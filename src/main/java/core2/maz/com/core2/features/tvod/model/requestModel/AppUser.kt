/*
 * Holds only an app identifier, as a string, for a request.
 */
package core2.maz.com.core2.features.tvod.model.requestModel

data class AppUser(
    val app_id:String
)
