package com.valsafen.android.internal.fullscreen;

import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared by the player views: tells the listeners of a player view (by its id) when its full screen is created,
 * resumed and destroyed.
 */
public class FullScreenSharedContext {

    /**
     * Notified of the full screen of a player view.
     */
    public interface FullScreenListener {
        void onCreateFullScreenActivity();

        void onResumeFullScreenActivity();

        void onDestroyFullScreenActivity();

        void onCreateIntent(Intent intent);
    }

    private static FullScreenSharedContext instance;

    private final Map<Integer, List<FullScreenListener>> listeners = new HashMap<>();

    public static synchronized FullScreenSharedContext fullScreenSharedContext() {
        if (instance == null) {
            instance = new FullScreenSharedContext();
        }
        return instance;
    }

    public synchronized void addFullScreenListener(int id, FullScreenListener listener) {
        List<FullScreenListener> viewListeners = listeners.get(id);
        if (viewListeners == null) {
            viewListeners = new CopyOnWriteArrayList<>();
            listeners.put(id, viewListeners);
        }
        viewListeners.add(listener);
    }

    public synchronized void removeFullScreenListener(int id, FullScreenListener listener) {
        List<FullScreenListener> viewListeners = listeners.get(id);
        if (viewListeners != null) {
            viewListeners.remove(listener);
            if (viewListeners.isEmpty()) {
                listeners.remove(id);
            }
        }
    }

    public void onCreateFullScreen(int id) {
        for (FullScreenListener listener : listenersOf(id)) {
            listener.onCreateFullScreenActivity();
        }
    }

    public void onResumeFullScreen(int id) {
        for (FullScreenListener listener : listenersOf(id)) {
            listener.onResumeFullScreenActivity();
        }
    }

    public void onDestroyFullScreen(int id) {
        for (FullScreenListener listener : listenersOf(id)) {
            listener.onDestroyFullScreenActivity();
        }
    }

    private synchronized List<FullScreenListener> listenersOf(int id) {
        List<FullScreenListener> viewListeners = listeners.get(id);
        return viewListeners != null ? viewListeners : new CopyOnWriteArrayList<>();
    }
}
