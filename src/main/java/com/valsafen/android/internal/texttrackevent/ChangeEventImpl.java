package com.valsafen.android.internal.texttrackevent;

import com.valsafen.android.api.event.track.texttrack.ChangeEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public class ChangeEventImpl extends BaseEvent<ChangeEvent> implements ChangeEvent {
    private final TextTrack track;

    public ChangeEventImpl(Date date, TextTrack track) {
        super(TextTrackEventTypes.CHANGE, date);
        this.track = track;
    }

    @Override
    public TextTrack getTrack() {
        return track;
    }
}
