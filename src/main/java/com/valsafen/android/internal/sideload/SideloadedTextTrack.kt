/*
 * Downloads a sideloaded subtitle file on an IO coroutine, works out its format from the text,
 * parses it and, back on the main scope, builds an InternalTextTrack and adds it to the text track
 * list. Setting the mode to HIDDEN or SHOWING subscribes to player time updates, and DISABLED
 * unsubscribes; both tell the track it changed. Each time update asks the parsed document for the
 * cues at the current time and compares them by id with the track's active cues. New cues are
 * added and entered, and cues no longer returned are exited and removed. Until loading finishes,
 * and after a failed load, track is null and time updates do nothing.
 */
package com.valsafen.android.internal.sideload

import android.util.Log
import com.valsafen.android.api.event.Event
import com.valsafen.android.api.event.EventDispatcher
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.TimeUpdateEvent
import com.valsafen.android.api.player.track.texttrack.TextTrackKind
import com.valsafen.android.api.player.track.texttrack.TextTrackMode
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState
import com.valsafen.android.api.player.track.texttrack.TextTrackType
import com.valsafen.android.api.source.TextTrackDescription
import com.valsafen.android.internal.cuelist.CueList
import com.valsafen.android.internal.cue.TextTrackCueImpl
import com.valsafen.android.internal.http.UrlHttpRequest
import com.valsafen.android.internal.cues.Cue
import com.valsafen.android.internal.subtitle.SubtitleDocument
import com.valsafen.android.internal.subtitle.SubtitleParser
import com.valsafen.android.internal.player.track.texttrack.InternalTextTrack
import com.valsafen.android.internal.webvtt.TimedCue
import com.valsafen.android.internal.webvtt.WebVttParser
import com.valsafen.android.internal.texttrack.TextTrackList2
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class SideloadedTextTrack(
    private val eventDispatcher: EventDispatcher<Event<*>>,
    private val textTrackDescription: TextTrackDescription,
    internal val textTrackList: TextTrackList2
) : TextTrackSource(), InternalTextTrack.Adapter {

    /**
     * Set only from the main-scope block in loadContent, so it stays null while loading and when
     * no parser or parse succeeds.
     */
    private var track: InternalTextTrack?
    private var subtitle: SubtitleDocument? = null
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val mainScope = MainScope()
    /**
     * Recorded even while track is still null, so getMode reflects the requested mode before
     * loading completes.
     */
    private var currentMode: TextTrackMode = TextTrackMode.DISABLED

    init {
        track = null
        // Construction starts the download at once; the track only appears in textTrackList later.
        loadContent()
    }

    override fun setMode(value: TextTrackMode) {
        currentMode = value
        when (value) {
            TextTrackMode.DISABLED -> disable()
            TextTrackMode.HIDDEN, TextTrackMode.SHOWING -> enable()
            else -> {}
        }
    }

    override fun getMode(): TextTrackMode = currentMode

    override fun destroy() {
        mode = TextTrackMode.DISABLED
    }

    fun enable() {
        eventDispatcher.addEventListener(PlayerEventTypes.TIMEUPDATE, timeupdateListener)
        track?.change()
    }

    fun disable() {
        eventDispatcher.removeEventListener(PlayerEventTypes.TIMEUPDATE, timeupdateListener)
        track?.change()
    }

    override fun getTextTrack(): InternalTextTrack? {
        return track
    }

    private fun createCue(cue: Cue, startTime: Double): TextTrackCueImpl {
        // Timed cues carry their times in microseconds.
        if (cue is TimedCue) {
            // Microsecond times become seconds, e.g. a start of 1500000 gives 1.5.
            return TextTrackCueImpl(cue.id.toString(), TextTrackSource.cueUid++, cue.startTime * 0.000001, cue.endTime * 0.000001, encodeCueContent(cue))
        }
        else {
            // Without its own times the cue starts at the update time and never ends, so only the
            // diff in updateCues removes it.
            return TextTrackCueImpl(cue.id.toString(), TextTrackSource.cueUid++, startTime, Double.POSITIVE_INFINITY, encodeCueContent(cue))
        }
    }

    private fun updateCues(time: Double) {
        // The subtitle is queried with the time in microseconds.
        val cues = subtitle?.cuesAt((time * 1000000).toLong())
        // Returns before any diffing while no track has been built.
        val activeCues = (track ?: return).activeCues as CueList

        if (cues != null) {
            val ts = mutableListOf<TextTrackCueImpl>()
            // Starts as every active cue; each one still returned at this time is struck off,
            // leaving only cues to exit.
            val doomedCues = activeCues.toMutableList()

            for (cue in cues) {
                // Matching uses the same id string createCue assigns, so a cue already active is
                // not created twice.
                val eTC = activeCues.firstOrNull { i -> i.id == cue.id.toString() };
                if (eTC == null) {
                    //It is a new cue.
                    val newCue = createCue(cue, time)
                    ts.add(newCue)
                }
                else {
                    doomedCues.remove(eTC)
                }
            }

            // Each new cue is added to the track before it is entered.
            ts.forEach {
                track?.addCue(it)
                track?.enterCue(it)
            }

            // Stale cues are exited before they are removed.
            doomedCues.forEach {
                track?.exitCue(it)
                track?.removeCue(it)
            }
        }
        else {
            //remove old ones.
            removeActiveCues()
        }
    }

    /**
     * Clears the display when the subtitle document gives no cue list, exiting then removing each
     * active cue.
     */
    private fun removeActiveCues() {
        val activeCues = (track ?: return).activeCues as CueList
        for (cue in activeCues) {
            val iCue = cue as TextTrackCueImpl
            track?.exitCue(iCue)
            track?.removeCue(iCue)
        }
    }

    /**
     * Only WEBVTT yields a parser; every other type gives null.
     */
    private fun createParser(type: TextTrackType): SubtitleParser? {
        when (type) {
            TextTrackType.WEBVTT -> return WebVttParser()
            else -> Log.w("SideloadedTextTrack", "Unsupported text track type")
        }
        return null
    }

    private fun createTrack(content: String): InternalTextTrack? {
        // Content that does not start with a WebVTT signature is typed SRT, because the TTML check
        // always returns false, and SRT has no parser here.
        val textTrackType = getTextTrackTypeFromString(content)
        val parser = createParser(textTrackType)

        if (parser == null) {
            Log.w("SideloadedTextTrack", "Unable to parse subtitle of type: " + textTrackType)
            return null
        }

        try {
            // The parsed document is stored before the track is built, so updateCues can query it
            // once track is set.
            subtitle = parser.parse(content, true)
            // Id and uid come from counters shared through TextTrackSource and advanced for each
            // track; kind falls back to subtitles, and this object serves as the track's adapter.
            return InternalTextTrack(
                (TextTrackSource.trackId++).toString(),
                TextTrackSource.trackUid++,
                textTrackDescription.label,
                textTrackDescription.srclang,
                textTrackDescription.kind?.type ?: TextTrackKind.SUBTITLES.type,
                null,
                TextTrackReadyState.LOADED,
                textTrackType,
                CueList(),
                CueList(),
                textTrackDescription.src,
                textTrackDescription.isDefault,
                this
            )
        } catch (error: IOException) {
            Log.w("SideloadedTextTrack", "Failed to parse subtitle track: " + error.message)
        }
        return null
    }

    private fun loadContent() {
        ioScope.launch {
            try {
                // Plain GET with no headers; the body is decoded as UTF-8, and only IOException is
                // caught here.
                var httpResponse = UrlHttpRequest("GET", URL(textTrackDescription.src), HashMap()).open()
                val response = httpResponse.getBody().decodeToString()
                // Building and publishing the track happens on the main scope, so track is only
                // written there.
                mainScope.launch {
                    val newTrack = createTrack(response)
                    if (newTrack != null) {
                        textTrackList.addTrack(newTrack)
                    }
                    // Assigned even when null, so a failed parse leaves no track.
                    track = newTrack
                }
            } catch (error: IOException) {
                Log.w("SideloadedTextTrack", "Failed to open text track file: " + error.message)
            }
        }
    }

    /**
     * Passes the player's current time, in seconds, to updateCues while the track is enabled.
     */
    private val timeupdateListener = EventListener<TimeUpdateEvent> { event ->
        updateCues(event.currentTime)
    }
}
