package com.valsafen.android.core.cache;

import com.valsafen.android.api.cache.CachingParameters;
import com.valsafen.android.api.cache.CachingTaskError;
import com.valsafen.android.api.cache.CachingTaskStatus;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.drm.DRMConfiguration;
import com.valsafen.android.core.jsenv.http.HttpClientBridge;
import com.valsafen.android.core.player.TimeRanges;

import java.util.List;
import java.util.UUID;

/**
 * Caches a source for offline playback; backed by the player's JavaScript core.
 */
public interface CoreSourceCacher {

    void initJs(String id, SourceDescription source, CachingParameters parameters, HttpClientBridge httpClientBridge);

    void setEventsListener(EventsListener listener);

    void start();

    void pause();

    /** Removes the cached files and the task. */
    void removeAll();

    /** Removes the cached files. */
    void removeFiles();

    void renew(DRMConfiguration drmConfiguration);

    double getDuration();

    double getBytes();

    double getBytesCached();

    TimeRanges getCached();

    double getSecondsCached();

    double getPercentageCached();

    interface EventsListener {
        void onProgress();

        void onStateChange(CachingTaskStatus status);

        void onError(CachingTaskError error);

        void onStartOfflineLicenseCreation();

        void onFinishOfflineLicenseCreation();

        void onOfflineLicenseEvent(List<UUID> keyIds, CachingTaskError error, boolean clearFiles);
    }
}
