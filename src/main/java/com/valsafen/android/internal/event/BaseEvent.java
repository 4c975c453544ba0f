package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventType;

import java.util.Date;

/**
 * Base of the events of the player and its parts: their type and the moment they were created.
 */
public abstract class BaseEvent<E extends Event<E>> implements Event<E> {
    private final EventType<E> type;
    private final Date date;

    public BaseEvent(EventType<E> type, Date date) {
        this.type = type;
        this.date = date;
    }

    @Override
    public EventType<E> getType() {
        return type;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "type=" + type + ", date=" + date;
    }
}
