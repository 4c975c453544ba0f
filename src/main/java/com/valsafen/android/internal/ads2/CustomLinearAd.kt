/*
 * Linear ad of a custom integration. Its update first applies the shared id and skip offset, then
 * the duration. When media files are given, it replaces the whole list rather than appending to
 * it.
 */
package com.valsafen.android.internal.ads2

import com.valsafen.android.api.ads.AdInit
import com.valsafen.android.api.ads.LinearAd
import com.valsafen.android.api.ads.MediaFile

internal class CustomLinearAd(integration: String, adBreak: CustomAdBreak)
    : CustomAd(integration, adBreak), LinearAd {

    override val type: String
        get() = "linear"

    override var duration: Int = 0
        private set

    override val mediaFiles: MutableList<MediaFile> = mutableListOf()

    override fun update(props: AdInit) {
        super.update(props)
        props.duration?.let {
            duration = it.toInt()
        }
        props.mediaFiles?.let { mediaFiles ->
            this.mediaFiles.clear()
            this.mediaFiles.addAll(mediaFiles)
        }
    }

}
