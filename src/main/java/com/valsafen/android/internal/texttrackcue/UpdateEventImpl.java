/*
 * Cue update event: binds the UpdateEvent type to the shared cue event base, which keeps the cue
 * and passes type and time stamp on; the constructor only forwards them.
 */
package com.valsafen.android.internal.texttrackcue;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.UpdateEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

import java.util.Date;

public class UpdateEventImpl extends TextTrackCueEventBase<UpdateEvent> implements UpdateEvent {
    public UpdateEventImpl(EventType<UpdateEvent> type, Date timeStamp, TextTrackCue currentTarget) {
        super(type, timeStamp, currentTarget);
    }
}
