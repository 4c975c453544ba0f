/*
 * Holds playback macros and their type; both are nullable and default to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class SSAIVideoAds(
        val playbackMacros: String? = null,
        val playbackMacroType: String? = null
    )
