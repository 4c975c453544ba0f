/*
 * Declares the basic player contract. It offers state queries such as ready state, current time,
 * pause and end flags, volume, rate, duration and the buffered, played and seekable time ranges,
 * along with playback commands and setters. Source, reset and destroy operations report their
 * outcome asynchronously through a ResultCallback rather than a return value. It also hands out
 * sub-APIs for metrics, HESP and ABR.
 */
package com.valsafen.android.core.player;

import android.view.Surface;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.util.ResultCallback;

import java.util.Date;

public interface BasicContentPlayer {
    ReadyState getReadyState();

    boolean isSeeking();

    void setCurrentTime(double currentTime);

    void setCurrentProgramDateTime(Date currentProgramDateTime);

    double getCurrentTime();

    Date getCurrentProgramDateTime();

    boolean isPaused();

    boolean isEnded();

    boolean isMuted();

    double getVolume();

    double getPlaybackRate();

    PreloadType getPreload();

    double getDuration();

    com.valsafen.android.api.timerange.TimeRanges getBuffered();

    com.valsafen.android.api.timerange.TimeRanges getPlayed();

    com.valsafen.android.api.timerange.TimeRanges getSeekable();

    String getError();

    void play();

    void pause();

    void setVolume(double volume);

    void setPlaybackRate(double playbackRate);

    void setPreload(PreloadType preload);

    void setSurface(Surface surface);

    void setMuted(boolean muted);

    /**
     * Takes the player configuration together with the source in one call, and completion is
     * signalled only through callback, as the method returns nothing.
     */
    void setSource(SourceDescription sourceDescription, ValsaFenConfig playerConfig, ResultCallback<Void> callback);

    SourceDescription getSource();

    void reset(ResultCallback<Void> callback);

    void destroy(ResultCallback<Void> callback);

    void setAspectRatio(AspectRatio aspectRatio);

    int getVideoWidth();

    int getVideoHeight();

    Metrics getMetrics();

    HespApi getHespApi();

    Abr getAbr();
}
