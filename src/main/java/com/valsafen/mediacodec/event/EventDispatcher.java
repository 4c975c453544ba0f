package com.valsafen.mediacodec.event;

/**
 * Registers listeners by event type and delivers events to them.
 */
public interface EventDispatcher {

    <EV extends Event<?>> void addEventListener(EventType<EV> type, EventListener<? super EV> listener);

    <EV extends Event<?>> void addEventListener(EventType<EV>[] types, EventListener<? super EV> listener);

    <EV extends Event<?>> void removeEventListener(EventType<EV> type, EventListener<? super EV> listener);

    <EV extends Event<?>> void removeEventListener(EventType<EV>[] types, EventListener<? super EV> listener);

    void dispatchEvent(Event<?> event);

    /**
     * Dispatches an event that carries nothing but its type.
     */
    void dispatchEvent(EventType<EmptyEvent> type);
}
