package com.valsafen.android.api.player;

import android.view.Surface;

import com.valsafen.android.api.Integration;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.network.Network;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.api.player.track.texttrack.TextTrackStyle;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;

import java.util.Date;

/**
 * The player of a {@link com.valsafen.android.api.ValsaFenView}: its source, playback state and controls, tracks,
 * ads and integrations. Dispatches the events of {@link com.valsafen.android.api.event.player.PlayerEventTypes}.
 */
public interface Player extends EventDispatcher<PlayerEvent> {
    void addIntegration(Integration integration);

    void removeIntegration(Integration integration);

    Ads getAds();

    Abr getAbr();

    MediaTrackList<VideoQuality> getVideoTracks();

    MediaTrackList<AudioQuality> getAudioTracks();

    TextTrackList getTextTracks();

    double getDuration();

    boolean isAutoplay();

    void setAutoplay(boolean autoplay);

    double getVolume();

    void setVolume(double volume);

    PreloadType getPreload();

    void setPreload(PreloadType preload);

    boolean isMuted();

    void setMuted(boolean muted);

    Metrics getMetrics();

    boolean isSeeking();

    SourceDescription getSource();

    void setSource(SourceDescription source);

    String getSrc();

    void setSrc(String src);

    boolean isPaused();

    boolean isEnded();

    void play();

    void pause();

    void stop();

    ReadyState getReadyState();

    TimeRanges getBuffered();

    TimeRanges getPlayed();

    TimeRanges getSeekable();

    String getError();

    double getPlaybackRate();

    void setPlaybackRate(double playbackRate);

    double getCurrentTime();

    void setCurrentTime(double currentTime);

    Date getCurrentProgramDateTime();

    void setCurrentProgramDateTime(Date currentProgramDateTime);

    HespApi getHespApi();

    int getVideoHeight();

    int getVideoWidth();

    void setAspectRatio(AspectRatio aspectRatio);

    void setRenderingTarget(RenderingTarget renderingTarget);

    void setCustomSurface(Surface surface, int width, int height);

    TextTrackStyle getTextTrackStyle();

    Network getNetwork();
}
