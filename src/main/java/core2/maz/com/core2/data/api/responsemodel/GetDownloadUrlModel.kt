/*
 * Holds a cid and locale fields; an unset locale_id is Int.MIN_VALUE, not null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class GetDownloadUrlModel(
    var cid: String? = null,
    var locale_id: Int? = Int.MIN_VALUE,
    var language: String? = null,
    var platform: String? = null
)
