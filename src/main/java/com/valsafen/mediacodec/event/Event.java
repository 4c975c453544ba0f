package com.valsafen.mediacodec.event;

/**
 * An event of the media controller.
 *
 * @param <E> the class of the event itself
 */
public abstract class Event<E extends Event<E>> {
    private final EventType<E> type;

    protected Event(EventType<E> type) {
        this.type = type;
    }

    public EventType<E> getType() {
        return type;
    }
}
