package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

/**
 * Dispatched when the playback position leaves a cue of the text track.
 */
public interface ExitCueEvent extends TextTrackEvent<ExitCueEvent> {
    TextTrackCue getCue();
}
