/*
 * Passes each loaded-metadata event it receives straight to the given CastTrackManager, adding or
 * filtering nothing.
 */
package com.valsafen.android.internal.cast

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.LoadedMetadataEvent

internal class LoadedMetadataForwarderA(private val tracksSelector: CastTrackManager) :
    EventListener<LoadedMetadataEvent> {

    override fun handleEvent(event: LoadedMetadataEvent) {
        tracksSelector.onLoadedMetadata(event)
    }
}
