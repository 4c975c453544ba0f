/*
 * Event for a text track added to a list: the constructor forwards type, time stamp and track to
 * BaseTrackListEvent, and toString wraps the base description in a label naming this event.
 */
package com.valsafen.android.internal.texttracklist;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.events.BaseTrackListEvent;

import java.util.Date;

public class AddTrackEventImpl extends BaseTrackListEvent<AddTrackEvent, TextTrack> implements AddTrackEvent {
    public AddTrackEventImpl(EventType<AddTrackEvent> type, Date timeStamp, TextTrack currentTarget) {
        super(type, timeStamp, currentTarget);
    }

    @Override
    public String toString() {
        return "texttrack.list.AddTrackEvent{ " + super.toString() + " }";
    }
}
