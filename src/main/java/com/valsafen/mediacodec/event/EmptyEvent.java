package com.valsafen.mediacodec.event;

/**
 * An event that carries nothing but its type.
 */
public class EmptyEvent extends Event<EmptyEvent> {
    public EmptyEvent(EventType<EmptyEvent> type) {
        super(type);
    }
}
