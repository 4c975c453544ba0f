package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners by event type and dispatches events to them: first to the listeners of the event's type, then
 * to the listeners of all events, each in the order they were added. A listener may add or remove listeners while
 * an event is dispatched; that takes effect from the next event.
 */
public class EventDispatcher2<E extends Event> implements EventDispatcherWithAll<E> {

    private final Map<EventType<?>, List<EventListener<?>>> listeners = new HashMap<>();
    private final List<EventListener<E>> allListeners = new CopyOnWriteArrayList<>();

    @Override
    public <T extends E> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        synchronized (listeners) {
            List<EventListener<?>> typeListeners = listeners.get(type);
            if (typeListeners == null) {
                typeListeners = new CopyOnWriteArrayList<>();
                listeners.put(type, typeListeners);
            }
            typeListeners.add(listener);
        }
    }

    @Override
    public <T extends E> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        synchronized (listeners) {
            List<EventListener<?>> typeListeners = listeners.get(type);
            if (typeListeners != null) {
                typeListeners.remove(listener);
            }
        }
    }

    @Override
    public void addAllEventListener(EventListener<E> listener) {
        allListeners.add(listener);
    }

    @Override
    public void removeAllEventListener(EventListener<E> listener) {
        allListeners.remove(listener);
    }

    /**
     * Removes every listener, of a type or of all events.
     */
    public void removeAllEventListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
        allListeners.clear();
    }

    @SuppressWarnings("unchecked")
    public void dispatchEvent(E event) {
        List<EventListener<?>> typeListeners;
        synchronized (listeners) {
            typeListeners = listeners.get(((Event<?>) event).getType());
        }
        if (typeListeners != null) {
            for (EventListener<?> listener : typeListeners) {
                ((EventListener<E>) listener).handleEvent(event);
            }
        }
        for (EventListener<E> listener : allListeners) {
            listener.handleEvent(event);
        }
    }
}
