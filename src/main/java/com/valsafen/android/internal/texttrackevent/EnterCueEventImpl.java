package com.valsafen.android.internal.texttrackevent;

import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public class EnterCueEventImpl extends BaseEvent<EnterCueEvent> implements EnterCueEvent {
    private final TextTrackCue cue;

    public EnterCueEventImpl(Date date, TextTrackCue cue) {
        super(TextTrackEventTypes.ENTERCUE, date);
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }
}
