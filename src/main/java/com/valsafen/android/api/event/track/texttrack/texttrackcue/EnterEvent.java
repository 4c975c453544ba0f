package com.valsafen.android.api.event.track.texttrack.texttrackcue;

/**
 * Dispatched when the playback position enters the cue.
 */
public interface EnterEvent extends TextTrackCueEvent<EnterEvent> {
}
