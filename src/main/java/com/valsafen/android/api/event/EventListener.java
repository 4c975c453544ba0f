package com.valsafen.android.api.event;

/**
 * Listener for the events of one type.
 *
 * @param <E> the event listened to
 */
public interface EventListener<E extends Event> {
    void handleEvent(E event);
}
