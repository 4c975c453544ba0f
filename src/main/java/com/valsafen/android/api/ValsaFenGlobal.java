package com.valsafen.android.api;

import android.app.Application;
import android.content.Context;

import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.settings.PlaybackSettings;
import com.valsafen.android.api.settings.SslSettings;
import com.valsafen.android.internal.global.PlayerGlobal;

/**
 * What all players of the application share: the offline cache, the SSL and playback settings and the content
 * protection integrations.
 */
public abstract class ValsaFenGlobal {

    /**
     * @return the shared instance, the player's runtime being started on first use.
     */
    public static ValsaFenGlobal getSharedInstance(Context context) {
        return PlayerGlobal.getSharedInstance(context);
    }

    public abstract Cache getCache();

    public abstract SslSettings getSsl();

    public abstract PlaybackSettings getPlaybackSettings();

    public abstract void setApplicationInstance(Application application);

    public abstract void registerContentProtectionIntegration(String integrationId, KeySystemId keySystemId, ContentProtectionIntegrationFactory factory);
}
