/*
 * Holds locale fields and a page number; page defaults to 1 and locale_id to Int.MIN_VALUE.
 */
package core2.maz.com.core2.data.api.responsemodel

data class GetDownloadsModel(
    var locale_id: Int? = Int.MIN_VALUE,
    var language: String? = null,
    var page: Int? = 1
)
