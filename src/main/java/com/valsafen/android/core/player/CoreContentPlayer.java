/*
 * Extends the basic player with the hooks a JavaScript-engine-backed implementation needs. initJs
 * wires in configuration, the media player container and an HTTP bridge, and string-based or
 * primitive-typed twins of the typed API carry data across the engine boundary. Playback events
 * flow back through a single EventsListener registered with setEventsListener.
 */
package com.valsafen.android.core.player;

import com.valsafen.android.core.jsenv.http.HttpClientBridge;
import com.valsafen.android.core.player.abr.AbrControllerBridge;
import com.valsafen.android.core.player.configuration.PlayerConfiguration;
import com.valsafen.android.core.player.metrics.MetricsBridge;
import com.valsafen.android.core.player.track.MediaPlayerContainer;
import com.valsafen.android.core.player.track.MediaTrackListBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackListBridge;

/**
 * BasicContentPlayer backed by the core libraries and the
 * underlying javascript engine.
 * Additionally provides control over the JS life cycle
 * (init, reset and destroy).
 */
public interface CoreContentPlayer extends BasicContentPlayer {

    /**
     * Receives the configuration, media player container and HTTP bridge in one call, so all of
     * them must exist before it is invoked.
     */
    void initJs(PlayerConfiguration playerConfig, MediaPlayerContainer mediaPlayerContainer, HttpClientBridge httpClientBridge);

    MetricsBridge getMetricsBridge();

    AbrControllerBridge getAbrControllerBridge();

    int getReadyStateNum();

    void setEventsListener(EventsListener listener);

    /**
     * The string overloads of setSource, reset and destroy report through Callback<String> instead
     * of ResultCallback<Void>, so a string result comes back from the engine.
     */
    void setSource(String sourceDescription, String playerConfig, Callback<String> callback);

    void reset(Callback<String> callback);

    void destroy(Callback<String> callback);

    TimeRanges getBufferedBridge();

    TimeRanges getPlayedBridge();

    TimeRanges getSeekableBridge();

    /**
     * Program date-time as an epoch number: the getter returns a boxed Long, so it can be null,
     * while the setter takes a primitive long.
     */
    Long getCurrentProgramDateTimeEpoch();

    void setCurrentProgramDateTimeEpoch(long epoch);

    String getPreloadString();

    void setPreloadString(String preloadStr);

    MediaTrackListBridge getVideoTrackListBridge();

    MediaTrackListBridge getAudioTrackListBridge();

    TextTrackListBridge getTextTrackListBridge();

    /**
     * Receives playback notifications; several carry the new value directly, such as volume with
     * the mute flag, duration, rate, size, and a numeric ready state with the current time.
     */
    interface EventsListener {
        void onPlay();

        void onPause();

        void onLoadStart();

        void onProgress();

        void onVolumeChange(double volume, boolean muted);

        void onDurationChange(double duration);

        void onRateChange(double playbackRate);

        void onResize(int width, int height);

        void onReadyStateChange(double currentTime, int currentReadyState);

        void onWaiting();

        void onPlaying();

        void onEnded();

        void onTimeUpdate(double time);

        void onCanPlay();

        void onCanPlayThrough();

        void onError(int code, String text);

        void onSeeking(double seekingTime);

        void onSeeked(double currentTime);

        void onLoadedMetadata();

        void onLoadedData();

        void onMediaEncrypted(String initDataType, String initData);

        void onNoSupportedRepresentationFound();

        void onContentProtectionError(int errorCode, String message, String networkResponse, int responseCode, String url, String responseType, int status);

        void onContentProtectionSuccess();

        void onSegmentNotFound(double mediaTimeOfRequestedMediaSegment, String segmentLocation, int statusCode);
    }
}
