package com.valsafen.android.api.player.track.texttrack.cue;

import org.json.JSONObject;

/**
 * A cue of a text track: its content between a start and an end time.
 */
public interface TextTrackCue {
    String getId();

    long getUid();

    double getStartTime();

    double getEndTime();

    JSONObject getContent();
}
