package com.valsafen.android.api.ads

import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.common.DefaultBehaviorException

/**
 * The handler interface of the SSAI integration.
 *
 * This is returned by the factory and used by the player.
 */
interface ServerSideAdIntegrationHandler {
    /**
     * Destroy lifecycle hook
     */
    @Throws(DefaultBehaviorException::class)
    suspend fun destroy() {
        // When not overridden, this throws DefaultBehaviorException rather than doing nothing, so
        // a handler without its own hook can be told apart.
        throw DefaultBehaviorException()
    }

    /**
     * Reset the source at the underlying SSAI integration.
     *
     * This can happen when the integration loses its active "session" and
     * requires a new source. The controller should take care of the necessary
     * resets. Once this method returns, the controller
     * will call 'setSource' again with the new source.
     */
    @Throws(DefaultBehaviorException::class)
    suspend fun resetSource() {
        // Same default as destroy: a handler that does not override this throws
        // DefaultBehaviorException.
        throw DefaultBehaviorException()
    }

    /**
     * Returns the appropriate source description for the SSAI integration.
     *
     * @param description The source to integrate with the ssai engine
     * @returns The description to be used for the SSAI engine
     */
    suspend fun setSource(description: SourceDescription): SourceDescription {
        // When not overridden, the source passes through unchanged.
        return description
    }

    /**
     * Notifies the SSAI integration that the current ad playback should be skipped.
     *
     * The implementation should throw an error + call the `error` method on the
     * controller if skipping is not allowed / possible at this moment.
     *
     * @param ad The currently playing ad
     */
    @Throws(DefaultBehaviorException::class)
    fun skipAd(ad: Ad) {
        // Unlike the other hooks, this one is not suspend.
        throw DefaultBehaviorException()
    }
}
