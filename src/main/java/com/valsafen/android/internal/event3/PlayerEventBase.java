/*
 * Abstract base for the player event classes, joining BaseEvent with the PlayerEvent interface and
 * passing the type and timestamp straight to BaseEvent.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

/**
 * @hidden
 */
public abstract class PlayerEventBase<E extends PlayerEvent<E>> extends BaseEvent<E> implements PlayerEvent<E> {
    public PlayerEventBase(EventType<E> type, Date timeStamp) {
        super(type, timeStamp);
    }
}
