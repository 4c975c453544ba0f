package com.valsafen.android.internal.lifecycle;

import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the resume and pause of the activity holding the player view on to the parts of the player.
 */
public class LifecycleManager {

    private final CopyOnWriteArrayList<LifeCycleListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(LifeCycleListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void onActivityResume() {
        for (LifeCycleListener listener : listeners) {
            listener.onTPVActivityResume();
        }
    }

    public void onActivityPause() {
        for (LifeCycleListener listener : listeners) {
            listener.onTPVActivityPause();
        }
    }
}
