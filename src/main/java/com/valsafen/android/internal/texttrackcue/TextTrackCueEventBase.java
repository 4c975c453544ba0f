/*
 * Shared base for cue events: passes type and time stamp to BaseEvent and keeps the cue, which
 * getCue returns. The self-typed parameter E lets each subclass carry its own event type.
 */
package com.valsafen.android.internal.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public abstract class TextTrackCueEventBase<E extends TextTrackCueEvent<E>> extends BaseEvent<E> implements TextTrackCueEvent<E> {
    private final TextTrackCue cue;

    public TextTrackCueEventBase(EventType<E> type, Date timeStamp, TextTrackCue cue) {
        super(type, timeStamp);
        this.cue = cue;
    }

    @Override
    public TextTrackCue getCue() {
        return cue;
    }
}
