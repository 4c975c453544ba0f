/*
 * Event for a change to a text track list: the constructor forwards type, time stamp and track to
 * BaseTrackListEvent, and toString wraps the base description in a label naming this event.
 */
package com.valsafen.android.internal.texttracklist;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.events.BaseTrackListEvent;

import java.util.Date;

public class TrackListChangeEventImpl extends BaseTrackListEvent<TrackListChangeEvent, TextTrack> implements TrackListChangeEvent {

    public TrackListChangeEventImpl(EventType<TrackListChangeEvent> type, Date timeStamp, TextTrack currentTarget) {
        super(type, timeStamp, currentTarget);
    }

    @Override
    public String toString() {
        return "texttrack.list.TrackListChangeEvent{ " + super.toString() + " }";
    }
}
