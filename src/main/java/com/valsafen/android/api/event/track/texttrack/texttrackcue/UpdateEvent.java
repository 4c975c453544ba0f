package com.valsafen.android.api.event.track.texttrack.texttrackcue;

/**
 * Dispatched when the cue changes (its times).
 */
public interface UpdateEvent extends TextTrackCueEvent<UpdateEvent> {
}
