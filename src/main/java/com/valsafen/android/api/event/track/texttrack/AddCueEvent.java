package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

/**
 * Dispatched when a cue is added to the text track.
 */
public interface AddCueEvent extends TextTrackEvent<AddCueEvent> {
    TextTrackCue getCue();

    TextTrack getTrack();
}
