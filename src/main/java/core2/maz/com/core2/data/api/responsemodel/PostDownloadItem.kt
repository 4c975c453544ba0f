/*
 * Names one downloaded item by cid, with optional season and series cids, all null by default.
 */
package core2.maz.com.core2.data.api.responsemodel

data class PostDownloadItem(
    var cid: String? = null,
    var season_cid: String? = null,
    var series_cid: String? = null
)
