package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

/**
 * Dispatched when a cue is removed from the text track.
 */
public interface RemoveCueEvent extends TextTrackEvent<RemoveCueEvent> {
    TextTrackCue getCue();
}
