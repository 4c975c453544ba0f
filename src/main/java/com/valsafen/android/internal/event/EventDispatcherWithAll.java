package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.EventListener;

/**
 * An event dispatcher to which a listener for all of its events can be added, as when a player forwards the
 * events of the player it wraps.
 */
public interface EventDispatcherWithAll<E extends Event> extends EventDispatcher<E> {
    void addAllEventListener(EventListener<E> listener);

    void removeAllEventListener(EventListener<E> listener);
}
