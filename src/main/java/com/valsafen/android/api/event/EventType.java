package com.valsafen.android.api.event;

/**
 * The type of an event, the key under which listeners are added to an {@link EventDispatcher}.
 *
 * @param <E> the event dispatched under this type
 */
public interface EventType<E extends Event> {

    /**
     * @return the name of the event type, as the web player names it.
     */
    String getName();

    /**
     * Creates the event type with the given name.
     */
    static <E extends Event> EventType<E> named(final String name) {
        return new EventType<E>() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
