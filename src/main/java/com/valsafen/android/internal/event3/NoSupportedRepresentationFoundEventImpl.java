/*
 * Player event with no fields of its own; it forwards the caller-supplied type and timestamp to
 * PlayerEventBase, so listeners see only those.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.NoSupportedRepresentationFoundEvent;

import java.util.Date;

/**
 * @hidden
 */
public class NoSupportedRepresentationFoundEventImpl  extends PlayerEventBase<NoSupportedRepresentationFoundEvent> implements NoSupportedRepresentationFoundEvent {
    public NoSupportedRepresentationFoundEventImpl(EventType<NoSupportedRepresentationFoundEvent> type, Date timestamp) {
        super(type, timestamp);
    }
}
