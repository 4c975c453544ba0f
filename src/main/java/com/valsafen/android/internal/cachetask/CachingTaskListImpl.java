/*
 * Keeps caching tasks keyed by id in insertion order and notifies the listeners registered for
 * each event type when a task is added or removed. Lookup by id, lookup by position and iteration
 * all read the same map. Iteration walks a copied list, so later additions or removals do not
 * affect an iterator already handed out. A listener list is created on first registration, and its
 * map entry is dropped when the last listener goes, so dispatch only finds types that still have
 * listeners.
 */
package com.valsafen.android.internal.cachetask;

import com.valsafen.android.api.cache.CachingTask;
import com.valsafen.android.api.cache.CachingTaskList;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEvent;
import com.valsafen.android.api.event.cache.tasklist.CachingTaskListEventTypes;
import com.valsafen.android.api.util.CollectionUtils;
import com.valsafen.android.internal.cache.CachingTaskImpl;
import com.valsafen.android.internal.cacheevent.CachingTaskAddedEvent;
import com.valsafen.android.internal.cacheevent.CachingTaskRemovedEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CachingTaskListImpl implements CachingTaskList {

    /**
     * LinkedHashMap keeps insertion order, which getItem and iterator rely on; putting an id that
     * is already present replaces the task but keeps its original position.
     */
    private final Map<String, CachingTaskImpl> tasks = new LinkedHashMap<>();
    /**
     * Copy-on-write lists let a listener add or remove listeners while a dispatch loop is
     * iterating, without a ConcurrentModificationException.
     */
    private final HashMap<EventType, CopyOnWriteArrayList<EventListener>> eventListenersMap = new HashMap<>();

    @Override
    public Iterator<CachingTask> iterator() {
        return new ArrayList<CachingTask>(tasks.values()).iterator();
    }

    @Override
    public CachingTask getTaskById(String id) {
        return tasks.get(id);
    }

    @Override
    public int length() {
        return tasks.size();
    }

    public void addTask (CachingTaskImpl task) {
        // A task whose id already exists replaces the earlier entry, and the added event still
        // fires.
        this.tasks.put(task.getId(), task);
        CachingTaskAddedEvent addtask_event = new CachingTaskAddedEvent(new Date(), task);
        if (eventListenersMap.containsKey(CachingTaskListEventTypes.ADD_TASK)) {
            CopyOnWriteArrayList<EventListener> eventListeners = eventListenersMap.get(CachingTaskListEventTypes.ADD_TASK);
            for (EventListener eventListener : eventListeners) {
                eventListener.handleEvent(addtask_event);
            }
        }
    }

    public void removeTask (CachingTaskImpl task) {
        // The removed event fires even when no task with this id was in the map.
        this.tasks.remove(task.getId());
        CachingTaskRemovedEvent removetask_event =  new CachingTaskRemovedEvent(new Date(), task);
        if (eventListenersMap.containsKey(CachingTaskListEventTypes.REMOVE_TASK)) {
            CopyOnWriteArrayList<EventListener> eventListeners = eventListenersMap.get(CachingTaskListEventTypes.REMOVE_TASK);
            for (EventListener eventListener : eventListeners) {
                eventListener.handleEvent(removetask_event);
            }
        }
    }

    @Override
    public CachingTask getItem(int index) {
        // Position counts in insertion order, so index 0 is the earliest task still present.
        return CollectionUtils.getFromCollectionByIndex(tasks.values(), index);
    }

    @Override
    public <T extends CachingTaskListEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        if (!this.eventListenersMap.containsKey(type)) {
            this.eventListenersMap.put(type, new CopyOnWriteArrayList<EventListener>());
        }
        this.eventListenersMap.get(type).add(listener);
    }

    @Override
    public <T extends CachingTaskListEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        if (this.eventListenersMap.containsKey(type)) {
            this.eventListenersMap.get(type).remove(listener);
            // Removing the emptied list keeps the containsKey checks in addTask and removeTask
            // true only while listeners remain.
            if (this.eventListenersMap.get(type).isEmpty())
                this.eventListenersMap.remove(type);
        }
    }

}
