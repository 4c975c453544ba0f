package com.valsafen.android.api.event;

/**
 * An object to which listeners for its events can be added and removed.
 *
 * @param <E> the events it dispatches
 */
public interface EventDispatcher<E extends Event> {
    <T extends E> void addEventListener(EventType<T> type, EventListener<? super T> listener);

    <T extends E> void removeEventListener(EventType<T> type, EventListener<? super T> listener);
}
