package com.valsafen.android.internal.texttrackevent;

import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public class AddCueEventImpl extends BaseEvent<AddCueEvent> implements AddCueEvent {
    private final TextTrackCue cue;
    private final TextTrack track;

    public AddCueEventImpl(Date date, TextTrackCue cue, TextTrack track) {
        super(TextTrackEventTypes.ADDCUE, date);
        this.cue = cue;
        this.track = track;
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }

    @Override
    public TextTrack getTrack() {
        return track;
    }
}
