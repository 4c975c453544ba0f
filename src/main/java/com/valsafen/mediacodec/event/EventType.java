package com.valsafen.mediacodec.event;

/**
 * The type of a media controller event; listeners are registered per type.
 *
 * @param <E> the class of the events of this type
 */
public class EventType<E> {
    private final String name;

    public EventType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
