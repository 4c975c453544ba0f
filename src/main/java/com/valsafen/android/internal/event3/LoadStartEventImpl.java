/*
 * Player event without payload; it passes the caller's type and timestamp to PlayerEventBase and
 * adds nothing else.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.LoadStartEvent;

import java.util.Date;

/**
 * @hidden
 */
public class LoadStartEventImpl extends PlayerEventBase<LoadStartEvent> implements LoadStartEvent {
    public LoadStartEventImpl(EventType<LoadStartEvent> type, Date timestamp) {
        super(type, timestamp);
    }
}
