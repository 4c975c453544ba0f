package com.valsafen.android.internal.sideload

import com.valsafen.android.api.player.track.texttrack.TextTrackType

/**
 * Signatures with which a WebVTT file may start.
 */
val VALID_WEBVTT_FILE_SIGNATURES = arrayOf("WEBVTT", "WEBVTT ", "WEBVTT\t", "WEBVTT\n")
/**
 * Equals the length of "WEBVTT"; shorter strings cannot match any signature.
 */
internal const val MINIMUM_WEBVTT_MANIFEST_LENGTH = 6

/**
 * Returns a clean representation of an earlier downloaded (dirty) WebVTT manifest.
 */
internal fun cleanWebVttManifestString(dirtyManifestString: String): String {
    // Replace all null characters with a space.
    return dirtyManifestString.replace("\u0000", " ")
        // Convert all \r\n combinations to \n.
        .replace("\r\n", "\n")
        // Remove all Byte Order Mark characters.
        .replace("\uFEFF", "")
        // Convert all remaining \r characters to \n.
        .replace("\r", "\n")
}

/**
 * Returns whether the passed string is a valid WebVTT manifest string.
 */
internal fun isWebVttManifestStringValid(manifestString: String): Boolean {
    if (manifestString.length < MINIMUM_WEBVTT_MANIFEST_LENGTH) {
        return false
    }
    for (signature in VALID_WEBVTT_FILE_SIGNATURES) {
        if (manifestString.startsWith(signature)) {
            return true
        }
    }
    return false
}

fun isWebVttValid(dirtyManifestString: String): Boolean {
    return isWebVttManifestStringValid(cleanWebVttManifestString(dirtyManifestString))
}

fun isTtmlValid(xmlString: String): Boolean {
    // TTML validation is not implemented.
    return false
}

fun getTextTrackTypeFromString(data: String): TextTrackType {
    // isTtmlValid always returns false, so any content that is not WebVTT is reported as SRT.
    return if (isWebVttValid(data)) TextTrackType.WEBVTT else if (isTtmlValid(data)) TextTrackType.TTML else TextTrackType.SRT
}
