package com.valsafen.android.api.ads

/**
 * Parameters for instantiating a new SSAI ad.
 *
 * @property type The kind of the interstitial ad (linear/nonlinear)
 * @property timeOffset The time offset used to position the interstitial ad within the content timeline,
 *                      when this value is not set the break position is used, otherwise the break position will be set to 0
 * @property skipOffset Amount of time before the ad can be skipped
 * @property id A string that is used to identify the interstitial ad (within the scope of its assigned ad break)
 * @property duration The duration for which the ad should be presented
 * @property clickThrough An URI that should be opened when the ad gets clicked
 * @property resourceURI The URI used to address the ad content (A MediaFile should not be specified at the same time as ResourceURI)
 * @property mediaFiles The media files that represent the ad (A resourceURI should not be specified at the same time as MediaFiles)
 */
data class AdInit @JvmOverloads constructor(
    var type: String? = null,
    var timeOffset: Int? = null,
    var skipOffset: Int? = null,
    var id: String? = null,
    var duration: Int? = null,
    var clickThrough: String? = null,
    var resourceURI: String? = null,
    var mediaFiles: List<MediaFile>? = null
)
