package com.valsafen.android.core.jsenv;

import android.app.Application;
import android.content.Context;

import com.valsafen.android.core.cache.PersistentStorage;
import com.valsafen.android.core.player.env.SessionStorage;

/**
 * What the player's JavaScript environment needs from the application: its context, the session storage, the
 * network state and the offline cache on disk. Created once, when the runtime starts.
 */
public class AppContextHelper {
    private static AppContextHelper instance;

    private final Application application;
    private final SessionStorage sessionStorage;
    private final NetworkHelper networkHelper;
    private PersistentStorage persistentStorage;

    private AppContextHelper(Application application) {
        this.application = application;
        this.sessionStorage = new SessionStorage(application);
        this.networkHelper = new NetworkHelper(application);
    }

    public static synchronized void createInstance(Application application) {
        if (instance == null) {
            instance = new AppContextHelper(application);
        }
    }

    public static AppContextHelper getSingleTon() {
        return instance;
    }

    public Context getContext() {
        return application;
    }

    public SessionStorage getSessionStorage() {
        return sessionStorage;
    }

    public NetworkHelper getNetworkHelper() {
        return networkHelper;
    }

    public synchronized PersistentStorage getPersistentStorage() {
        if (persistentStorage == null) {
            persistentStorage = new PersistentStorage(application);
        }
        return persistentStorage;
    }
}
