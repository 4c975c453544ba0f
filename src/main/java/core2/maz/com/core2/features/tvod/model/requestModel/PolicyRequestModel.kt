/*
 * Groups app id, key and language for a policy request.
 */
package core2.maz.com.core2.features.tvod.model.requestModel

data class PolicyRequestModel(
    val app_id:String,
    val key:String,
val language:String
)
