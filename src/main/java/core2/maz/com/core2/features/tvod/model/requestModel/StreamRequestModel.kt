/*
 * Data holder with one required, read-only page string for stream requests.
 */
package core2.maz.com.core2.features.tvod.model.requestModel

data class StreamRequestModel(
    val page: String
)
