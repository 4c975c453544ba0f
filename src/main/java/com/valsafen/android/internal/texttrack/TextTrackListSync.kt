/*
 * Mirrors whichever TextTrackList2 is set as its context. The old context's tracks are removed,
 * the new one's tracks are added, and add and remove events from the new list are forwarded into
 * this list. Tracks already in SHOWING mode get change() called once, after every track has been
 * copied and the listeners are attached.
 */
package com.valsafen.android.internal.texttrack

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes
import com.valsafen.android.api.player.track.texttrack.TextTrack
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.internal.player.track.texttrack.InternalTextTrack

internal class TextTrackListSync : TextTrackList2() {
    private var currentContext: TextTrackList2? = null

    fun setContext(textTrackList: TextTrackList2?) {
        // Setting the same list again does nothing; setting null removes all mirrored tracks and
        // leaves no list watched.
        if (textTrackList === currentContext) {
            return
        }
        // Listeners are removed before the old tracks are dropped, so later events from the old
        // list no longer reach this one.
        currentContext?.let { current ->
            stopListeningTo(current)
            current.forEach { removeTrack(it) }
        }
        currentContext = textTrackList
        textTrackList?.let { new ->
            val showing = ArrayList<TextTrack>()
            new.forEach {
                addTrack(it)
                if (it.mode == TextTrackMode.SHOWING) {
                    showing.add(it)
                }
            }
            listenTo(textTrackList)
            showing.forEach {
                (it as InternalTextTrack).change()
            }
        }
    }

    private fun listenTo(textTrackList: TextTrackList2) {
        textTrackList.addEventListener(TextTrackListEventTypes.ADDTRACK, handleAddTrackEvent)
        textTrackList.addEventListener(TextTrackListEventTypes.REMOVETRACK, handleRemoveTrackEvent)
    }

    private fun stopListeningTo(textTrackList: TextTrackList2) {
        textTrackList.removeEventListener(TextTrackListEventTypes.ADDTRACK, handleAddTrackEvent)
        textTrackList.removeEventListener(TextTrackListEventTypes.REMOVETRACK, handleRemoveTrackEvent)
    }

    /**
     * Kept as fields so that stopListeningTo can remove the same listener instances that listenTo
     * added.
     */
    private val handleAddTrackEvent = EventListener { e: AddTrackEvent -> onAddTrackEvent(e) }
    private val handleRemoveTrackEvent = EventListener { e: RemoveTrackEvent -> onRemoveTrackEvent(e) }

    private fun onAddTrackEvent(e: AddTrackEvent) {
        addTrack(e.track)
    }

    private fun onRemoveTrackEvent(e: RemoveTrackEvent) {
        removeTrack(e.track)
    }
}
