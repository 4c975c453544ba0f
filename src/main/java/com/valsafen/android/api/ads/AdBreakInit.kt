package com.valsafen.android.api.ads

/**
 * Parameters for instantiating a new SSAI ad break.
 *
 * @property timeOffset Time Offset defines where this ad break gets inserted. When 0 is used, then it is placed before the content.
 *                      When the time exceeds the current duration of the content it will be appended at the end.
 *                      When it is set to -1, it can be used to indicate that the duration of the ad break is not known yet.
 *
 * @property maxDuration A duration in seconds after which the ad break should be marked as completed.
 *
 */
data class AdBreakInit @JvmOverloads constructor(val timeOffset: Int, val maxDuration: Int? = null)
