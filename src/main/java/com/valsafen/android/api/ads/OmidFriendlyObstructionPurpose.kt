package com.valsafen.android.api.ads

/**
 * Why an [OmidFriendlyObstruction] covers the ad.
 */
enum class OmidFriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
