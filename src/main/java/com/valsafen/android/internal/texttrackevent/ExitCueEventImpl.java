package com.valsafen.android.internal.texttrackevent;

import com.valsafen.android.api.event.track.texttrack.ExitCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public class ExitCueEventImpl extends BaseEvent<ExitCueEvent> implements ExitCueEvent {
    private final TextTrackCue cue;

    public ExitCueEventImpl(Date date, TextTrackCue cue) {
        super(TextTrackEventTypes.EXITCUE, date);
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }
}
