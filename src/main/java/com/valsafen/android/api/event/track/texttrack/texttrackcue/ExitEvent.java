package com.valsafen.android.api.event.track.texttrack.texttrackcue;

/**
 * Dispatched when the playback position leaves the cue.
 */
public interface ExitEvent extends TextTrackCueEvent<ExitEvent> {
}
