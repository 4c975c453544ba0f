package com.valsafen.android.api.player.track.texttrack;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.track.texttrack.TextTrackEvent;
import com.valsafen.android.api.player.track.Track;

/**
 * A text track (subtitles, captions, metadata); dispatches the events of
 * {@link com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes}.
 */
public interface TextTrack extends Track, EventDispatcher<TextTrackEvent> {
    TextTrackMode getMode();

    void setMode(TextTrackMode mode);

    TextTrackType getType();
}
