/*
 * Keeps listeners per event type and delivers each dispatched event later, on the Handler chosen
 * at construction, not on the caller's thread. dispatchEvent only posts a task, and that task
 * looks up the listener list when it runs. So a listener registered between dispatch and delivery
 * still receives the event. Listener lists are copy-on-write, so adding or removing a listener
 * during delivery does not disturb the loop in progress. Delivery follows registration order
 * within a type.
 */
package com.valsafen.mediacodec.event;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcherImpl implements EventDispatcher {

    private static final String TAG = "EventDispatcher";

    /**
     * A listener added twice for one type appears twice, so it receives each event twice; a single
     * remove drops only one occurrence.
     */
    private final Map<EventType<?>, CopyOnWriteArrayList<EventListener<?>>> eventListenersMap = new HashMap<>();
    private final Handler handler;

    public EventDispatcherImpl() {
        this.handler = injectHandler();
    }

    @Override
    public <EV extends Event<?>> void addEventListener(EventType<EV> type, EventListener<? super EV> listener) {
        // A missing entry is created on first use, so any type can be registered without setup.
        if (eventListenersMap.get(type) == null) {
            eventListenersMap.put(type, new CopyOnWriteArrayList<>());
        }
        eventListenersMap.get(type).add(listener);
    }

    protected synchronized void clearEventListeners() {
        eventListenersMap.clear();
    }

    @Override
    public void dispatchEvent(Event<?> event) {
        EventType<?> type = event.getType();
        handler.post(() -> {
            if (eventListenersMap.get(type) == null) {
                return;
            }
            // The type is read from the event before posting, but the listener lookup happens here
            // on the handler thread.
            for (EventListener<?> listener : eventListenersMap.get(type)) {
                //noinspection unchecked
                try {
                    ((EventListener<Event<?>>) listener).handleEvent(event);
                } catch (Exception e) {
                    // a failing listener must not stop delivery to the others
                }
            }
        });
    }

    /**
     * Binds to the calling thread's Looper, so the constructor must run on a thread that has one,
     * or a subclass must override this method; with no Looper, Handler construction fails.
     */
    protected Handler injectHandler() {
        return new Handler(Looper.myLooper());
    }

    @Override
    public synchronized <EV extends Event<?>> void removeEventListener(EventType<EV> type, EventListener<? super EV> eventListener) {
        if (eventListenersMap.get(type) == null) {
            return;
        }
        //noinspection SuspiciousMethodCalls
        eventListenersMap.get(type).remove(eventListener);
        // Empty lists are removed, so dispatch to a type with no listeners returns early.
        if (eventListenersMap.get(type).isEmpty()) {
            eventListenersMap.remove(type);
        }
    }

    @Override
    public void dispatchEvent(EventType<EmptyEvent> type) {
        // Wraps the bare type in an EmptyEvent and dispatches it the usual asynchronous way.
        dispatchEvent(new EmptyEvent(type));
    }

    @Override
    public <EV extends Event<?>> void addEventListener(EventType<EV>[] types, EventListener<? super EV> listener) {
        // Registers the same listener once per listed type; a type listed twice registers it
        // twice.
        for (EventType<EV> type : types) {
            addEventListener(type, listener);
        }
    }

    @Override
    public <EV extends Event<?>> void removeEventListener(EventType<EV>[] types, EventListener<? super EV> listener) {
        for (EventType<EV> type : types) {
            removeEventListener(type, listener);
        }
    }
}
