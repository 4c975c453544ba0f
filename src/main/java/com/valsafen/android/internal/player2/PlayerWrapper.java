package com.valsafen.android.internal.player2;

import android.view.Surface;

import com.valsafen.android.api.Integration;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RenderingTarget;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.player.ContentPlayer;
import com.valsafen.android.internal.texttrack.TextTrackList2;
import com.valsafen.android.internal.tracklist.AudioTrackList;
import com.valsafen.android.internal.tracklist.VideoTrackList;
import com.valsafen.android.internal.util.ResultCallback;

import java.util.Date;

/**
 * A content player that hands everything on to the player it wraps. When enabled, it dispatches the events of the
 * wrapped player as its own.
 */
public class PlayerWrapper extends EventDispatcher2<PlayerEvent<?>> implements ContentPlayer {

    private final ContentPlayer player;
    private boolean enabled;

    /** Dispatches the events of the wrapped player as this player's. */
    protected final EventListener<PlayerEvent<?>> eventListener = this::dispatchEvent;

    public PlayerWrapper(ContentPlayer player, Boolean enabled) {
        this.player = player;
        this.enabled = enabled == null || enabled;
        if (this.enabled) {
            player.addAllEventListener(eventListener);
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Starts or stops dispatching the events of the wrapped player.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            player.addAllEventListener(eventListener);
        } else {
            player.removeAllEventListener(eventListener);
        }
    }

    @Override
    public void setRenderingTarget(RenderingTarget renderingTarget) {
        player.setRenderingTarget(renderingTarget);
    }

    @Override
    public void addIntegration(Integration integration) {
        player.addIntegration(integration);
    }

    @Override
    public void removeIntegration(Integration integration) {
        player.removeIntegration(integration);
    }

    @Override
    public AudioTrackList getAudioTracks() {
        return player.getAudioTracks();
    }

    @Override
    public VideoTrackList getVideoTracks() {
        return player.getVideoTracks();
    }

    @Override
    public TextTrackList2 getTextTracks() {
        return player.getTextTracks();
    }

    @Override
    public void invalidatePlayer(ValsaFenException exception) {
        player.invalidatePlayer(exception);
    }

    @Override
    public boolean isInvalid() {
        return player.isInvalid();
    }

    @Override
    public ReadyState getReadyState() {
        return player.getReadyState();
    }

    @Override
    public boolean isSeeking() {
        return player.isSeeking();
    }

    @Override
    public void setCurrentTime(double currentTime) {
        player.setCurrentTime(currentTime);
    }

    @Override
    public void setCurrentProgramDateTime(Date currentProgramDateTime) {
        player.setCurrentProgramDateTime(currentProgramDateTime);
    }

    @Override
    public double getCurrentTime() {
        return player.getCurrentTime();
    }

    @Override
    public Date getCurrentProgramDateTime() {
        return player.getCurrentProgramDateTime();
    }

    @Override
    public boolean isPaused() {
        return player.isPaused();
    }

    @Override
    public boolean isEnded() {
        return player.isEnded();
    }

    @Override
    public boolean isMuted() {
        return player.isMuted();
    }

    @Override
    public double getVolume() {
        return player.getVolume();
    }

    @Override
    public double getPlaybackRate() {
        return player.getPlaybackRate();
    }

    @Override
    public PreloadType getPreload() {
        return player.getPreload();
    }

    @Override
    public double getDuration() {
        return player.getDuration();
    }

    @Override
    public TimeRanges getBuffered() {
        return player.getBuffered();
    }

    @Override
    public TimeRanges getPlayed() {
        return player.getPlayed();
    }

    @Override
    public TimeRanges getSeekable() {
        return player.getSeekable();
    }

    @Override
    public String getError() {
        return player.getError();
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void setVolume(double volume) {
        player.setVolume(volume);
    }

    @Override
    public void setPlaybackRate(double playbackRate) {
        player.setPlaybackRate(playbackRate);
    }

    @Override
    public void setPreload(PreloadType preload) {
        player.setPreload(preload);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setMuted(boolean muted) {
        player.setMuted(muted);
    }

    @Override
    public void setSource(SourceDescription sourceDescription, ValsaFenConfig playerConfig, ResultCallback<Void> callback) {
        player.setSource(sourceDescription, playerConfig, callback);
    }

    @Override
    public SourceDescription getSource() {
        return player.getSource();
    }

    @Override
    public void reset(ResultCallback<Void> callback) {
        player.reset(callback);
    }

    @Override
    public void destroy(ResultCallback<Void> callback) {
        player.removeAllEventListener(eventListener);
        player.destroy(callback);
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        player.setAspectRatio(aspectRatio);
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public Metrics getMetrics() {
        return player.getMetrics();
    }

    @Override
    public HespApi getHespApi() {
        return player.getHespApi();
    }

    @Override
    public Abr getAbr() {
        return player.getAbr();
    }
}
