/*
 * Mirrors a source VideoTrackList into this list. setContext first detaches from the previous
 * source and deletes its tracks from here, then adds each track of the new source and registers
 * for its ADDTRACK and REMOVETRACK events, after which the handlers forward every addition or
 * removal on the source to this list. Passing null leaves the list without a source and stops
 * syncing.
 */
package com.valsafen.android.internal.tracklist

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.track.mediatrack.video.list.AddTrackEvent
import com.valsafen.android.api.event.track.mediatrack.video.list.RemoveTrackEvent
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes
import com.valsafen.android.api.player.track.mediatrack.MediaTrack
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality

internal class VideoTrackSync : VideoTrackList() {

    private var context: VideoTrackList? = null

    fun setContext(context: VideoTrackList?) {
        // Returning on the same source avoids adding its tracks and listeners a second time.
        if (context == this.context) {
            return
        }
        if (this.context != null) {
            removeListeners(this.context!!)
            for (track in this.context!!) {
                removeTrack(track)
            }
        }

        this.context = context
        val enabled = ArrayList<MediaTrack<VideoQuality>>()
        if (context != null) {
            for (track in context) {
                addTrack(track)
                if (track.isEnabled) {
                    enabled.add(track)
                }
            }
            addListeners(context)
        }
        for (track in enabled) {
        }
    }

    /**
     * Held in fields so the same listener objects are passed to both add and remove.
     */
    private val handleAddTrackEvent: EventListener<AddTrackEvent> = EventListener { event: AddTrackEvent -> addTrack(event.track) }
    private val handleRemoveTrackEvent: EventListener<RemoveTrackEvent> = EventListener { removeTrackEvent: RemoveTrackEvent -> removeTrack(removeTrackEvent.track) }

    fun addListeners(videoTrackList: VideoTrackList) {
        videoTrackList.addEventListener(VideoTrackListEventTypes.ADDTRACK, handleAddTrackEvent)
        videoTrackList.addEventListener(VideoTrackListEventTypes.REMOVETRACK, handleRemoveTrackEvent)
    }

    fun removeListeners(videoTrackList: VideoTrackList) {
        videoTrackList.removeEventListener(VideoTrackListEventTypes.ADDTRACK, handleAddTrackEvent)
        videoTrackList.removeEventListener(VideoTrackListEventTypes.REMOVETRACK, handleRemoveTrackEvent)
    }

}
