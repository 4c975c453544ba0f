package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

/**
 * Dispatched when the playback position enters a cue of the text track.
 */
public interface EnterCueEvent extends TextTrackEvent<EnterCueEvent> {
    TextTrackCue getCue();
}
