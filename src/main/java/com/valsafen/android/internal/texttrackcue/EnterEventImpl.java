/*
 * Cue enter event: binds the EnterEvent type to the shared cue event base, which keeps the cue and
 * passes type and time stamp on; the constructor only forwards them.
 */
package com.valsafen.android.internal.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.EnterEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

import java.util.Date;

public class EnterEventImpl extends TextTrackCueEventBase<EnterEvent> implements EnterEvent {
    public EnterEventImpl(EventType<EnterEvent> type, Date timeStamp, TextTrackCue currentTarget) {
        super(type, timeStamp, currentTarget);
    }
}
