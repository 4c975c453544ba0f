/*
 * Player event with no payload of its own; it only forwards a caller-chosen type and timestamp to
 * PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DestroyEvent;

import java.util.Date;

/**
 * @hidden
 */
public class DestroyEventImpl extends PlayerEventBase<DestroyEvent> implements DestroyEvent {
    public DestroyEventImpl(EventType<DestroyEvent> type, Date timestamp) {
        super(type, timestamp);
    }
}
