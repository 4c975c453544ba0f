/*
 * Keeps this list in step with a source AudioTrackList chosen through setContext. Switching
 * sources unsubscribes from the old one and removes its tracks here, then copies every track of
 * the new source and subscribes to its add and remove events so later changes are repeated on this
 * list. The listener fields are stable instances, so the objects registered by addListeners are
 * the same ones removeListeners later detaches.
 */
package com.valsafen.android.internal.tracklist

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.track.mediatrack.audio.list.AddTrackEvent
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes
import com.valsafen.android.api.event.track.mediatrack.audio.list.RemoveTrackEvent
import com.valsafen.android.api.player.track.mediatrack.MediaTrack
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality

internal class AudioTrackSync : AudioTrackList() {

    private var context: AudioTrackList? = null

    fun setContext(context: AudioTrackList?) {
        // Setting the current source again, including null twice, returns early so its tracks and
        // listeners are not added a second time.
        if (context == this.context) {
            return
        }
        if (this.context != null) {
            removeListeners(this.context!!)
            // Only the tracks the old source still holds are removed; tracks added here in other
            // ways stay.
            for (track in this.context!!) {
                removeTrack(track)
            }
        }

        this.context = context
        val enabled = ArrayList<MediaTrack<AudioQuality>>()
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

    private val handleAddTrackEvent: EventListener<AddTrackEvent> = EventListener { event: AddTrackEvent ->
        addTrack(event.track) }
    private val handleRemoveTrackEvent: EventListener<RemoveTrackEvent> = EventListener { removeTrackEvent: RemoveTrackEvent ->
        removeTrack(removeTrackEvent.track) }

    fun addListeners(audioTrackList: AudioTrackList) {
        audioTrackList.addEventListener(AudioTrackListEventTypes.ADDTRACK, handleAddTrackEvent)
        audioTrackList.addEventListener(AudioTrackListEventTypes.REMOVETRACK, handleRemoveTrackEvent)
    }

    fun removeListeners(audioTrackList: AudioTrackList) {
        audioTrackList.removeEventListener(AudioTrackListEventTypes.ADDTRACK, handleAddTrackEvent)
        audioTrackList.removeEventListener(AudioTrackListEventTypes.REMOVETRACK, handleRemoveTrackEvent)
    }

}
