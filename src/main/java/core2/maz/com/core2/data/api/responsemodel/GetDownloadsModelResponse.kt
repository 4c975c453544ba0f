/*
 * Holds a list of ItemResponseModel items; content defaults to null and last_page to false.
 */
package core2.maz.com.core2.data.api.responsemodel

data class GetDownloadsModelResponse(
    var content: List<ItemResponseModel>? = null,
    val last_page: Boolean? = false
)
