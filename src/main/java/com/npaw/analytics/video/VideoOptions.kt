package com.npaw.analytics.video

import com.npaw.core.util.StringUtil
import com.npaw.shared.core.params.Param

/** Options of one view; what is set here comes before the analytics options and the player's values. */
class VideoOptions private constructor() {

    @get:Param(key = "title", priority = 8)
    var title: String? = null

    @get:Param(key = "contentId", priority = 8)
    var contentId: String? = null

    @get:Param(key = "contentType", priority = 8)
    var contentType: String? = null

    @get:Param(key = "genre", priority = 8)
    var contentGenre: String? = null

    /** Custom metadata of the content, sent as `properties` */
    var contentMetadata: Map<String, String>? = null

    @get:Param(key = "live", priority = 8)
    var live: Boolean? = null

    var isForceInit: Boolean? = null
    var waitForMetadata: Boolean? = null
    var pendingMetadata: List<String>? = null
    var contentCdn: String? = null
    var adTitle: String? = null
    var adResource: String? = null
    var parseCdnNodeRequestDelayed: Boolean? = null

    @get:Param(key = "properties", priority = 8)
    val properties: String?
        get() = contentMetadata?.let { StringUtil.toString(it) }

    class Builder {
        fun build(): VideoOptions = VideoOptions()
    }
}
