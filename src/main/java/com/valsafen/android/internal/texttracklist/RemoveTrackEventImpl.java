/*
 * Event for a text track removed from a list: the constructor forwards type, time stamp and track
 * to BaseTrackListEvent, and toString wraps the base description in a label naming this event.
 */
package com.valsafen.android.internal.texttracklist;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.events.BaseTrackListEvent;

import java.util.Date;

public class RemoveTrackEventImpl extends BaseTrackListEvent<RemoveTrackEvent, TextTrack> implements RemoveTrackEvent {
    public RemoveTrackEventImpl(EventType<RemoveTrackEvent> type, Date timeStamp, TextTrack currentTarget) {
        super(type, timeStamp, currentTarget);
    }

    @Override
    public String toString() {
        return "texttrack.list.RemoveTrackEvent{ " + super.toString() + " }";
    }
}
