package com.valsafen.android.internal.texttrackevent;

import com.valsafen.android.api.event.track.texttrack.RemoveCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public class RemoveCueEventImpl extends BaseEvent<RemoveCueEvent> implements RemoveCueEvent {
    private final TextTrackCue cue;

    public RemoveCueEventImpl(Date date, TextTrackCue cue) {
        super(TextTrackEventTypes.REMOVECUE, date);
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }
}
