package com.valsafen.android.api.ads.ima

import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.valsafen.android.api.Integration
import com.valsafen.android.api.source.addescription.GoogleImaAdDescription

/**
 * Integration entry point for Google IMA ads. Rendering settings are only read when ads managers
 * load. Changing them after that has no effect, so set them before ads load. Passing null to
 * requestAds selects the IMA default settings.
 */
interface GoogleImaIntegration: Integration {

    /**
     * Request ads from the SDK, using the specified ad request.
     *
     * @param adsRequest the ad request object, containing the targeting and ad server information, required to request ads from the configured ad server.
     * @param adsRenderingSettings the ads rendering settings that indicate any customization to the way ads are rendered. Can be null to indicate the default settings.
     */
    fun requestAds(adsRequest: AdsRequest, adsRenderingSettings: AdsRenderingSettings?)

    /**
     * Schedule an Ad described in Google IMA ad description.
     * @param ad The IMA ad description for which ad(s) must be scheduled.
     */
    fun schedule(ad: GoogleImaAdDescription)

    /**
     * Sets the AdsRenderingSettings that were passed to the AdsManagerLoader to configure the ads rendering mechanism.
     * Setting the AdsRenderingSettings after stage where ads managers loaded has not effect as ad rendering settings
     * do not apply after ads have been loaded.
     */
    fun setAdsRenderingSettings(adsRenderingSettings: AdsRenderingSettings?)

    /**
     * Gets the AdsRenderingSettings that was passed to the AdsManagerLoader to configure the ads rendering mechanism.
     * @return the AdsRenderingSettings passed to the ads loader.
     */
    fun getAdsRenderingSettings(): AdsRenderingSettings?

    /**
     * This restores the UI focus of the video element and puts focus control to the player,
     * e.g. restores it from the one set manually via VideoView.setFocus().
     */
    fun focus()
}
