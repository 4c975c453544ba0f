/*
 * Base class for track-list events that carry a single track along with the type and timestamp
 * held by BaseEvent. Subclasses fix the event type and the track type. The track is set at
 * construction and never changes afterward.
 */
package com.valsafen.android.internal.events;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.internal.event.BaseEvent;
import com.valsafen.android.internal.text.StringBuilders;

import java.util.Date;

public abstract class BaseTrackListEvent<E extends Event<E>, T extends Track> extends BaseEvent<E> implements TrackListEvent<E, T> {

    /**
     * Returned exactly as passed to the constructor; null is stored if null is passed.
     */
    private final T track;

    @Override
    public String toString() {
        // Passes the track prefix, the parent's string form, and the closing brace to
        // StringBuilders.join.
        return StringBuilders.join(new StringBuilder("TrackListEvent{track=").append(track),
                super.toString(),
                " }"
                );
    }

    public BaseTrackListEvent(EventType<E> type, Date timeStamp, T track) {
        super(type, timeStamp);
        this.track = track;
    }

    @Override
    public T getTrack() {
        return track;
    }
}
