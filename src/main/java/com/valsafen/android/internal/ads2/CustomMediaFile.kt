/*
 * Holds one media file's URI, type, delivery and size; only delivery, width and height can be
 * reassigned.
 */
package com.valsafen.android.internal.ads2

import com.valsafen.android.api.ads.MediaFile

internal class CustomMediaFile (
        override val resourceURI: String,
        override val type: String,
        override var delivery: String,
        override var width: Int,
        override var height: Int
)  : MediaFile
