/*
 * Public player that builds a SwitchingContentPlayer and wraps it in an AdsAwarePlayer together
 * with an ads manager. Every event from that wrapper is re-dispatched as this object's own event.
 * Most public calls forward to the wrapper, while the *Internal variants go straight to the base
 * player and skip the ads-aware layer. Play, pause and seek calls made before the current source
 * finishes loading are queued in pendingActions. They are replayed by onSourceSetCompleted, which
 * runs from the setSource completion callback, and until then getSource reports null.
 */
package com.valsafen.android.internal.player2;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.Integration;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DestroyEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RenderingTarget;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.api.player.track.texttrack.TextTrackStyle;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.event3.DestroyEventImpl;
import com.valsafen.android.internal.lifecycle.LifecycleManager;
import com.valsafen.android.internal.license.LicenseController;
import com.valsafen.android.internal.linearity.AdsManager2;
import com.valsafen.android.internal.network.NetworkImpl;
import com.valsafen.android.internal.player.ContentPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlayerImpl extends EventDispatcher2<PlayerEvent> implements Player {
    /**
     * Starts false; read only by playIfAutoplay, which runs on setAutoplay and again each time a
     * source finishes loading.
     */
    private boolean autoPlay = false;
    /**
     * Calls deferred while sourceSetCompleted is false, run in insertion order on completion;
     * emptied by setSource, destroy and after each replay.
     */
    private final List<Runnable> pendingActions = new ArrayList<>();
    /**
     * False from construction until the first completion callback, and reset to false by every
     * public setSource; gates both getSource and the deferral of play, pause and seek.
     */
    private boolean sourceSetCompleted = false;
    private final SwitchingContentPlayer basePlayer;
    private final AdsManager2 ads;
    /**
     * The ads-aware wrapper around basePlayer; getCast casts this field to AdsAwarePlayer, so it
     * must keep that runtime type.
     */
    private final ContentPlayer player;
    private final ValsaFenConfig config;
    private final LifecycleManager lifecycleManager;
    /**
     * Only stored and returned here; nothing in this class passes it to the underlying players.
     */
    @Nullable
    private TextTrackStyle textTrackStyle;

    private final NetworkImpl network;
    private final LicenseController licenseHandler;

    public PlayerImpl(
            Context context,
            FrameLayout contentPlayerContainer,
            ValsaFenConfig config,
            @NonNull LifecycleManager lifecycleManager
    ) {
        super();
        this.config = config;
        this.lifecycleManager = lifecycleManager;

        this.network = new NetworkImpl();
        // The same NetworkImpl instance is handed to the base player and returned by getNetwork.
        this.basePlayer = new SwitchingContentPlayer(context, contentPlayerContainer, config, lifecycleManager, network);
        this.ads = new AdsManager2();

        this.player = new AdsAwarePlayer(this.basePlayer, lifecycleManager, this.ads);
        // Forwards every event of the wrapped player to listeners registered on this object.
        this.player.addAllEventListener(this::dispatchEvent);
        // Created last, after all fields are assigned, because the controller receives this
        // instance.
        this.licenseHandler = new LicenseController(this, config);
        this.licenseHandler.selectLicense();
    }

    @Override
    public void addIntegration(Integration integration) {
        // A null integration is ignored instead of being passed to the wrapped player.
        if (integration == null) {
            return;
        }
        player.addIntegration(integration);
    }

    @Override
    public void removeIntegration(Integration integration) {
        if (integration == null) {
            return;
        }
        player.removeIntegration(integration);
    }

    public ValsaFenConfig getConfig() {
        return config;
    }

    @Override
    public Ads getAds() {
        return ads;
    }

    @Override
    public Abr getAbr() {
        return player.getAbr();
    }

    @NonNull
    @Override
    public MediaTrackList<VideoQuality> getVideoTracks() {
        return player.getVideoTracks();
    }

    @NonNull
    @Override
    public MediaTrackList<AudioQuality> getAudioTracks() {
        return player.getAudioTracks();
    }

    @NonNull
    @Override
    public TextTrackList getTextTracks() {
        return player.getTextTracks();
    }

    @Override
    public double getDuration() {
        return player.getDuration();
    }

    /**
     * Reads the base player's duration directly, without going through the ads-aware wrapper.
     */
    public double getDurationInternal() {
        return this.basePlayer.getDuration();
    }

    @Override
    public boolean isAutoplay() {
        return autoPlay;
    }

    @Override
    public void setAutoplay(boolean autoplay) {
        autoPlay = autoplay;
        // Turning autoplay on starts playback at once if a loaded source is paused; turning it off
        // leaves current playback alone.
        playIfAutoplay();
    }

    public final void playIfAutoplay() {
        // getSource is null until loading completes, so this does nothing before then;
        // onSourceSetCompleted calls it again at that point.
        if (getSource() != null && isPaused() && autoPlay) {
            play();
        }
    }

    @Override
    public double getVolume() {
        return player.getVolume();
    }

    @Override
    public void setVolume(double volume) {
        player.setVolume(volume);
    }

    @Override
    public PreloadType getPreload() {
        return player.getPreload();
    }

    @Override
    public void setPreload(@NonNull PreloadType preload) {
        player.setPreload(preload);
    }

    @Override
    public boolean isMuted() {
        return player.isMuted();
    }

    @Override
    public void setMuted(boolean mute) {
        player.setMuted(mute);
    }

    @Override
    public Metrics getMetrics() {
        return player.getMetrics();
    }

    @Override
    public boolean isSeeking() {
        return player.isSeeking();
    }

    @Override
    public SourceDescription getSource() {
        // Hides the source while a setSource call is still in flight.
        return sourceSetCompleted ? player.getSource() : null;
    }

    @Override
    public void setSrc(@NonNull String src) {
        throw new RuntimeException("Function not implemented: setSrc");
    }

    @Override
    public void setSource(@Nullable SourceDescription source) {
        // Once the wrapped player reports itself invalid, new sources are ignored entirely,
        // including license selection.
        if (player.isInvalid()) {
            return;
        }

        licenseHandler.selectSourceLicense(source);

        // Actions queued for the previous source are dropped, and later play, pause and seek calls
        // queue until this load's callback fires.
        sourceSetCompleted = false;
        pendingActions.clear();
        player.setSource(source, config, (Void result) -> {
            onSourceSetCompleted();
        });
    }

    public void setSourceInternal(@Nullable SourceDescription source) {
        // Bypasses the wrapper and does not reset the flag or the queue, but its callback still
        // runs onSourceSetCompleted, which replays anything queued.
        this.basePlayer.setSource(source, config, (Void result) -> {
            onSourceSetCompleted();
        });
    }

    @Override
    public String getSrc() {
        try {
            // URL of the first source entry; a null source (also during loading) or an empty list
            // falls into the catch and yields an empty string.
            return getSource().getSources().get(0).getSrc();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            return "";
        }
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
    public void play() {
        // While loading, this records a call to this same method; on replay the flag is already
        // true, so the call reaches the player. Example: setSource(x), setCurrentTime(10), play()
        // queues both, and they run in that order after loading.
        if (!sourceSetCompleted) {
            pendingActions.add((Runnable) this::play);
            return;
        }
        player.play();
    }

    public void playInternal() {
        this.basePlayer.play();
    }

    @Override
    public void pause() {
        if (!sourceSetCompleted) {
            pendingActions.add((Runnable) this::pause);
            return;
        }
        player.pause();
    }

    public void pauseInternal() {
        this.basePlayer.pause();
    }

    @Override
    public void stop() {
        // Stopping is a null source, so it passes through license selection and the queue reset
        // like any other source.
        setSource(null);
    }

    public void destroy() {
        EventType<DestroyEvent> eventType = PlayerEventTypes.DESTROY;
        // Registered just before dispatch so the DESTROY event itself triggers removal of
        // listeners on this player and on the ads manager.
        addEventListener(eventType, (DestroyEvent event) -> {
            removeAllEventListeners();
            ads.removeAllEventListeners();
        });
        dispatchEvent(new DestroyEventImpl(eventType, new Date()));
        // Emptying the queue means a completion callback arriving after destroy has nothing to
        // replay.
        pendingActions.clear();
        lifecycleManager.removeAllListeners();
        player.destroy(null);
    }

    @NonNull
    @Override
    public ReadyState getReadyState() {
        return player.getReadyState();
    }

    @Override
    public TimeRanges getBuffered() {
        return player.getBuffered();
    }

    @Override
    public double getCurrentTime() {
        return player.getCurrentTime();
    }

    public double getCurrentTimeInternal() {
        return this.basePlayer.getCurrentTime();
    }

    @Nullable
    @Override
    public String getError() {
        return player.getError();
    }

    @Override
    public double getPlaybackRate() {
        return player.getPlaybackRate();
    }

    @Override
    public void setPlaybackRate(double playbackRate) {
        player.setPlaybackRate(playbackRate);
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
    public void setCurrentTime(double currentTime) {
        if (!sourceSetCompleted) {
            pendingActions.add((Runnable) () -> setCurrentTime(currentTime));
            return;
        }
        player.setCurrentTime(currentTime);
    }

    public void setCurrentTimeInternal(double currentTime) {
        this.basePlayer.setCurrentTime(currentTime);
    }

    @NonNull
    public Cast getCast() {
        // Relies on the wrapper built in the constructor being an AdsAwarePlayer.
        return ((AdsAwarePlayer) this.player).getCast();
    }

    @Override
    public HespApi getHespApi() {
        return player.getHespApi();
    }

    @Nullable
    @Override
    public Date getCurrentProgramDateTime() {
        return player.getCurrentProgramDateTime();
    }

    @Override
    public void setCurrentProgramDateTime(@Nullable Date currentProgramDateTime) {
        player.setCurrentProgramDateTime(currentProgramDateTime);
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        player.setAspectRatio(aspectRatio);
    }

    public void invalidatePlayer(ValsaFenException e) {
        // After invalidation, setSource returns early because it checks player.isInvalid() first.
        player.invalidatePlayer(e);
    }

    @Override
    public void setRenderingTarget(RenderingTarget renderingTarget) {
        player.setRenderingTarget(renderingTarget);
    }

    @Override
    public void setCustomSurface(android.view.Surface surface, int width, int height) {
        // Goes to the base player directly instead of through the wrapper.
        this.basePlayer.setCustomSurface(surface, width, height);
    }

    public void setTextTrackStyle(@Nullable TextTrackStyle textTrackStyle) {
        this.textTrackStyle = textTrackStyle;
    }

    @Nullable
    @Override
    public TextTrackStyle getTextTrackStyle() {
        return textTrackStyle;
    }

    @NonNull
    @Override
    public com.valsafen.android.api.network.Network getNetwork() {
        return this.network;
    }

    public final void onSourceSetCompleted() {
        // The flag is set before the replay so that queued calls reach the player instead of
        // queueing again, which also keeps the list unchanged during the loop. Autoplay runs
        // before queued actions, so a queued pause follows the autoplay play.
        sourceSetCompleted = true;
        playIfAutoplay();
        for (Runnable action : pendingActions) {
            action.run();
        }
        pendingActions.clear();
    }
}
