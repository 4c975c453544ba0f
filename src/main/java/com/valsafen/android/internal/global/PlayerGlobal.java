package com.valsafen.android.internal.global;

import android.app.Application;
import android.content.Context;

import com.valsafen.android.api.ValsaFenGlobal;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.settings.PlaybackSettings;
import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.core.jsenv.AppContextHelper;
import com.valsafen.android.internal.cache.CacheImpl;
import com.valsafen.android.internal.common.ThreadGuard;
import com.valsafen.android.internal.contentprotection.ContentProtectionRegistry;
import com.valsafen.android.internal.settings.PlaybackSettingsImpl;
import com.valsafen.android.internal.settings.SslSettingsImpl;
import com.pelmeria.RuntimeHelper;

/**
 * Default implementation of {@link ValsaFenGlobal}, shared as a single instance.
 */
public class PlayerGlobal extends ValsaFenGlobal {

    /** The only instance of this class */
    private static PlayerGlobal instance;

    /** The application context, needed by the subsystems of this player */
    private final Context applicationContext;

    /** Global instance of the cache subsystem, created on first use */
    private Cache cache;

    /** Global instance of the ssl related settings */
    private final SslSettings sslSettings;

    /** Global instance encapsulating the playback settings */
    private final PlaybackSettings playbackSettings;

    /** Registry of the content protection integrations */
    private final ContentProtectionRegistry initProvider;

    private Application application;


    /**
     * Returns the only instance of this class and makes sure the runtime is initialised on the main thread.
     * @param context applicationContent
     * @return ValsaFenGlobal
     */
    public static PlayerGlobal getSharedInstance(final Context context) {
	// The instance is built from the first context passed, and later contexts are ignored. Only
	// the application context is kept, never the caller's context.
	if (instance == null) {
	    instance = new PlayerGlobal(context.getApplicationContext());
        }

	// This runs on every call, not only the first, but the runtime is set up only while it reports
	// itself uninitialised.
	ThreadGuard.createMainThreadUtil().runOrPostBlocking(new Runnable() {
	    @Override
	    public void run() {
                if (!com.pelmeria.Runtime.isInitialized()) {
		    // The helper is created before the runtime starts. The cast requires the application
		    // context to be an Application.
		    AppContextHelper.createInstance((Application) context.getApplicationContext());
		    RuntimeHelper.initRuntime(context);
                }
	    }
	});

        return instance;
    }

    /**
     * Creates the global settings for the given application context.
     * @param context applicationContent
     */
    public PlayerGlobal(Context context) {
        // Settings and the registry are created eagerly; only the cache waits for first use.
        applicationContext = context;
        sslSettings = new SslSettingsImpl(context);
        playbackSettings = new PlaybackSettingsImpl();
        initProvider = new ContentProtectionRegistry();
    }

    @Override
    public Cache getCache() {
        // Built on the first request and reused afterwards.
        if (cache == null) {
            cache = new CacheImpl(applicationContext);
        }
        return cache;
    }

    @Override
    public SslSettings getSsl() {
        return sslSettings;
    }

    @Override
    public PlaybackSettings getPlaybackSettings() {
        return playbackSettings;
    }

    @Override
    public void setApplicationInstance(Application application) {
        // Kept apart from the construction context; null until this is called.
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    @Override
    public void registerContentProtectionIntegration(String name, KeySystemId keySystemId, ContentProtectionIntegrationFactory factory) {
        // Integrations go into the registry that getContentProtectionIntegrationInitProvider
        // returns.
        initProvider.registerContentProtectionIntegration(name, keySystemId, factory);
    }

    /**
     * Get the content protection integration init provider.
     * @return the content protection integration registry
     */
    public ContentProtectionRegistry getContentProtectionIntegrationInitProvider() {
        return initProvider;
    }

}
