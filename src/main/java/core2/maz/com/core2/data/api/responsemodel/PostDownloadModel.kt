/*
 * Batches download items with locale and language; locale_id defaults to Int.MIN_VALUE, not null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class PostDownloadModel(
    var cids: List<PostDownloadItem>? = null,
    var locale_id: Int? = Int.MIN_VALUE,
    var language: String? = null
)
