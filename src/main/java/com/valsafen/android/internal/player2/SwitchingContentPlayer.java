/*
 * Content player that holds one active BasicContentPlayer at a time, forwards nearly every
 * playback call to it and chooses the implementation per source. Before each setSource,
 * selectPlayer looks at the first typed source: MP4, MKV, MP3, AAC and WAV get a
 * ProgressiveContentPlayer, anything else a ContentPlayerImpl, and a null or empty description
 * keeps the current player. The track lists, network and rendering controller are created or
 * received once and passed to every new player, so the lists returned to callers stay the same
 * objects across switches. replacePlayer destroys the old player and carries playback settings
 * over, and invalidatePlayer swaps in a DummyContentPlayer once and emits an error.
 */
package com.valsafen.android.internal.player2;

import android.content.Context;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.Integration;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RenderingTarget;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.core.player.BasicContentPlayer;
import com.valsafen.android.internal.abr.AbrValuesKt;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.dummy.DummyContentPlayer;
import com.valsafen.android.internal.lifecycle.LifecycleManager;
import com.valsafen.android.internal.network.NetworkImpl;
import com.valsafen.android.internal.player.ContentPlayer;
import com.valsafen.android.internal.rendering.RenderingTargetController;
import com.valsafen.android.internal.event3.ErrorEventImpl;
import com.valsafen.android.internal.texttrack.TextTrackList2;
import com.valsafen.android.internal.tracklist.AudioTrackList;
import com.valsafen.android.internal.tracklist.VideoTrackList;
import com.valsafen.android.internal.util.ResultCallback;

import java.util.Date;

import kotlin.NotImplementedError;

public class SwitchingContentPlayer extends EventDispatcher2<PlayerEvent<?>> implements ContentPlayer {
    /**
     * Starts as a ContentPlayerImpl and is replaced on every non-empty setSource and on
     * invalidation.
     */
    private BasicContentPlayer activePlayer;
    /**
     * Set only by invalidatePlayer and never cleared here; it blocks repeated invalidation and any
     * rendering-target or surface change.
     */
    private boolean isInvalid = false;
    private final Context context;
    private final FrameLayout contentPlayerContainer;
    private final ValsaFenConfig config;
    /**
     * The three track lists are shared with every player that is created; they are emptied only by
     * clearTracks, which runs after reset.
     */
    private final TextTrackList2 textTrackList;
    private final VideoTrackList videoTrackList;
    private final AudioTrackList audioTrackList;
    private final LifecycleManager lifecycleManager;
    private final NetworkImpl network;
    private final RenderingTargetController viewsHolder;

    @Override
    public void addIntegration(Integration integration) {
        // This layer accepts no integrations; the call throws Kotlin's NotImplementedError.
        throw new NotImplementedError("Integrations should be handled above the BasePlayer");
    }

    @Override
    public void removeIntegration(Integration integration) {
        throw new NotImplementedError("Integrations should be handled above the BasePlayer");
    }

    public SwitchingContentPlayer(Context context, FrameLayout contentPlayerContainer, ValsaFenConfig config, @NonNull LifecycleManager lifecycleManager, NetworkImpl network) {
        super();
        this.context = context;
        this.contentPlayerContainer = contentPlayerContainer;
        this.config = config;
        this.textTrackList = new TextTrackList2();
        this.videoTrackList = new VideoTrackList();
        this.audioTrackList = new AudioTrackList();
        this.lifecycleManager = lifecycleManager;
        this.network = network;
        // One rendering controller over the container, shared by every active player including the
        // dummy.
        viewsHolder = new RenderingTargetController(context, contentPlayerContainer);
        // An initial player exists so that getters and setters work before any source is set.
        activePlayer = new ContentPlayerImpl(
            config,
            this,
            textTrackList,
            videoTrackList,
            audioTrackList,
            network,
            viewsHolder
        );
    }

    @Override
    public boolean isInvalid() {
        return isInvalid;
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        activePlayer.setAspectRatio(aspectRatio);
    }

    @Override
    public void setPreload(PreloadType preloadType) {
        activePlayer.setPreload(preloadType);
    }

    @Override
    public PreloadType getPreload() {
        return activePlayer.getPreload();
    }

    @Override
    public void setSource(SourceDescription sourceDescription, ValsaFenConfig config, ResultCallback<Void> completionHandler) {
        // The player is chosen first so the source loads on a fresh instance; each non-empty call
        // builds a new player even if the type is unchanged, and a null source goes to the current
        // player.
        selectPlayer(sourceDescription);
        activePlayer.setSource(sourceDescription, config, completionHandler);
    }

    @Override
    public SourceDescription getSource() {
        return activePlayer.getSource();
    }

    public final void clearTracks() {
        textTrackList.clear();
        videoTrackList.clear();
        audioTrackList.clear();
    }

    @Override
    public void play() {
        activePlayer.play();
    }

    @Override
    public void pause() {
        activePlayer.pause();
    }

    @Override
    public void setCurrentTime(double currentTime) {
        activePlayer.setCurrentTime(currentTime);
    }

    @Override
    public double getCurrentTime() {
        return activePlayer.getCurrentTime();
    }

    @Override
    public void setCurrentProgramDateTime(Date currentProgramDateTime) {
        activePlayer.setCurrentProgramDateTime(currentProgramDateTime);
    }

    @Override
    public Date getCurrentProgramDateTime() {
        return activePlayer.getCurrentProgramDateTime();
    }

    @Override
    public double getDuration() {
        return activePlayer.getDuration();
    }

    @Override
    public void setPlaybackRate(double playbackRate) {
        activePlayer.setPlaybackRate(playbackRate);
    }

    @Override
    public double getPlaybackRate() {
        return activePlayer.getPlaybackRate();
    }

    @Override
    public void setVolume(double volume) {
        activePlayer.setVolume(volume);
    }

    @Override
    public double getVolume() {
        return activePlayer.getVolume();
    }

    @Override
    public void setMuted(boolean isMuted) {
        activePlayer.setMuted(isMuted);
    }

    @Override
    public boolean isMuted() {
        return activePlayer.isMuted();
    }

    @Override
    public boolean isSeeking() {
        return activePlayer.isSeeking();
    }

    @Override
    public boolean isPaused() {
        return activePlayer.isPaused();
    }

    @Override
    public boolean isEnded() {
        return activePlayer.isEnded();
    }

    @Override
    public ReadyState getReadyState() {
        return activePlayer.getReadyState();
    }

    @Override
    public TimeRanges getBuffered() {
        return activePlayer.getBuffered();
    }

    @Override
    public TimeRanges getPlayed() {
        return activePlayer.getPlayed();
    }

    @Override
    public TimeRanges getSeekable() {
        return activePlayer.getSeekable();
    }

    @Override
    public VideoTrackList getVideoTracks() {
        return videoTrackList;
    }

    @Override
    public AudioTrackList getAudioTracks() {
        return audioTrackList;
    }

    @Override
    public TextTrackList2 getTextTracks() {
        return textTrackList;
    }

    public final void replacePlayer(BasicContentPlayer newPlayer) {
        // Store (some) values from the previous player to restore to the new one
        PreloadType preload = this.activePlayer.getPreload();
        double playbackRate = this.activePlayer.getPlaybackRate();
        double volume = this.activePlayer.getVolume();
        boolean isMuted = this.activePlayer.isMuted();
        // ABR values are snapshotted before the old player is destroyed; only strategy and target
        // buffer are restored below.
        Abr oldAbrValues = AbrValuesKt.copyValues(this.activePlayer.getAbr());

        // The old player is destroyed before the new one is configured, and the new one arrives
        // already constructed with the shared lists and controller.
        this.activePlayer.destroy(null);
        this.activePlayer = newPlayer;
        this.activePlayer.setPreload(preload);
        this.activePlayer.setPlaybackRate(playbackRate);
        this.activePlayer.setVolume(volume);
        this.activePlayer.setMuted(isMuted);
        Abr newAbr = this.activePlayer.getAbr();
        newAbr.setAbrStrategy(oldAbrValues.getAbrStrategy());
        newAbr.setTargetBuffer(oldAbrValues.getTargetBuffer());
    }

    @Override
    public int getVideoWidth() {
        return activePlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return activePlayer.getVideoHeight();
    }

    @Override
    public Abr getAbr() {
        return activePlayer.getAbr();
    }

    @Override
    public HespApi getHespApi() {
        return activePlayer.getHespApi();
    }

    @Override
    public String getError() {
        return activePlayer.getError();
    }

    @Override
    public void reset(ResultCallback<Void> completionHandler) {
        // Tracks are cleared only once the active player finishes its reset; the caller's handler
        // is optional and receives null.
        activePlayer.reset((Void result) -> {
            clearTracks();
            if (completionHandler != null) {
                completionHandler.onResult(null);
            }
        });
    }

    @Override
    public void destroy(ResultCallback<Void> completionHandler) {
        // Listeners are removed right after destroy is requested, not when its completion handler
        // runs.
        activePlayer.destroy(completionHandler);
        removeAllEventListeners();
    }

    @Override
    public void invalidatePlayer(ValsaFenException e) {
        // Invalidation happens only once, so later calls emit no further error events.
        if (isInvalid) {
            return;
        }
        isInvalid = true;
        activePlayer.destroy(null);
        // The dummy player receives the exception and, through replacePlayer, the previous
        // preload, rate, volume, mute and ABR settings.
        replacePlayer(new DummyContentPlayer(context, e, this, viewsHolder));
        dispatchEvent(new ErrorEventImpl(new Date(), e));
    }

    @Override
    public void setRenderingTarget(RenderingTarget renderingTarget) {
        // After invalidation, rendering-target changes are ignored.
        if (isInvalid) {
            return;
        }
        viewsHolder.setRenderingTarget(renderingTarget);

    }

    @Override
    public void setSurface(@Nullable Surface surface) {

    }

    public void setCustomSurface(Surface surface, int width, int height) {
        // After invalidation, custom surfaces are ignored.
        if (isInvalid) {
            return;
        }
        viewsHolder.setCustomSurface(surface, width, height);
    }

    @Override
    public Metrics getMetrics() {
        return activePlayer.getMetrics();
    }

    public final boolean isDirectlyPlayable(TypedSource typedSource) {
        // A missing source or type counts as not directly playable, so selectPlayer falls back to
        // ContentPlayerImpl.
        if (typedSource == null || typedSource.getType() == null) {
            return false;
        }
        switch (typedSource.getType()) {
            case MP4:
            case MKV:
            case MP3:
            case AAC:
            case WAV:
                return true;
            default:
                return false;
        }
    }

    public final void selectPlayer(SourceDescription sourceDescription) {
        // Only the first entry decides: a description whose first source is MP4 gets a
        // ProgressiveContentPlayer whatever follows, while a null, empty or null-first description
        // keeps the current player.
        if (sourceDescription == null || sourceDescription.getSources().isEmpty() || sourceDescription.getSources().get(0) == null) {
            return;
        }
        if (isDirectlyPlayable(sourceDescription.getSources().get(0))) {
            replacePlayer(new ProgressiveContentPlayer(context, this, textTrackList, videoTrackList, audioTrackList, lifecycleManager, viewsHolder));
        } else {
            replacePlayer(new ContentPlayerImpl(
                config,
                this,
                textTrackList,
                videoTrackList,
                audioTrackList,
                network,
                viewsHolder
            ));
        }
    }
}
