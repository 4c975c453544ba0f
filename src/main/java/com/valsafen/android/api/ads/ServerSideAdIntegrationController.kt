package com.valsafen.android.api.ads

import com.valsafen.android.api.error.ErrorCode

/**
 * The controller interface offers the primary control surface for a SSAI integration connector to interact with the player.
 * An implementation of the controller interface is passed to each integration connector upon construction.
 */
interface ServerSideAdIntegrationController {
    /**
     * Returns a list of adbreaks
     */
    fun getAdBreaks(): List<AdBreak>

    /**
     * Returns a list of ads
     */
    fun getAds(): List<Ad>

    /**
     * Returns the identifier for the SSAI integration plugin
     */
    fun getIntegration(): String?

    /**
     * Creates a new SSAI ad
     *
     * @param props - Contains information to instantiate a new SSAI ad
     * @param adBreak - (Optional) ad break to associate the created ad to.
     *	            When not specified, the ad will be placed freely on the timeline.
     * @returns - An SSAI ad
     */
    fun createAd(props: AdInit, adBreak: AdBreak? = null): Ad

    /**
     * This function creates a new SSAI ad break object
     *
     * @param props - Contains information to instantiate a new SSAI ad break
     * @returns - An SSAI ad break
     */
    fun createAdBreak(props: AdBreakInit): AdBreak

    /**
     * This function signals an error to the player which indicates that something went wrong while interacting with the underlying SSAI service
     *
     * @param error - The error that occurred
     */
    fun error(error: Throwable)

    /**
     * This function removes the specified ad
     *
     * @param ad - The ad to remove
     */
    fun removeAd(ad: Ad)

    /**
     * This functions removes the specified ad break
     *
     * @param adBreak - The ad break to remove
     */
    fun removeAdBreak(adBreak: AdBreak)

    /**
     * This function removes all SSAI ads (in all SSAI ad breaks)
     */
    fun removeAllAds()

    /**
     * This function updates a specified ad
     *
     * @param ad - The ad to update
     * @param props - Contains updated information for the ad
     */
    fun updateAd(ad: Ad, props: AdInit)

    /**
     * This function updates the progression within an SSAI ad
     *
     * @param ad - The ad to update
     * @param progress - The progression
     */
    fun updateAdProgress(ad: Ad, progress: Double)

    /**
     * This function updates a specified ad break
     *
     * @param adBreak - The ad break to update
     * @param props - Contains updated information for the adbreak
     */
    fun updateAdBreak(adBreak: AdBreak, props: AdBreakInit)

    /**
     * This function signals the player that the playback of the desired ad starts
     *
     * @param ad - The ad to start
     */
    fun beginAd(ad: Ad)

    /**
     * This function signals the player that the playback of the desired ad is ended
     *
     * @param ad - The ad to end
     */
    fun endAd(ad: Ad)

    /**
     * This function signals the player to skip the desired ad
     *
     * @param ad - The ad to skip
     */
    fun skipAd(ad: Ad)

    /**
     * This function signals the player that a non-recoverable error has occurred
     *
     * @param error The error that occurred.
     * @param code Optional error code, [ErrorCode.AD_ERROR] by default.
     */
    fun fatalError(error: Throwable, code: ErrorCode = ErrorCode.AD_ERROR)

}
