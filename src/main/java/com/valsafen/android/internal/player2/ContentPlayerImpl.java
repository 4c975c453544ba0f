/*
 * Adapts a core content player, reached through a generated bridge object, to the public player
 * interfaces. Control calls and property reads are forwarded to the bridge, and notifications from
 * the core come back through the EventsListener methods; each builds a timestamped event and hands
 * it to the shared event dispatcher. The constructor wires things in a fixed order: it initialises
 * the bridge with a player configuration, this object and an HTTP bridge, registers this object as
 * events listener, then builds the track, metrics and ABR adapters on sub-bridges of the core.
 * Only two values are kept here rather than read from the core: the last source description and
 * the last error message. The rendering controller gets a back reference to this player, and size
 * changes reported by the core are pushed into it.
 */
package com.valsafen.android.internal.player2;

import android.view.Surface;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.error.ContentProtectionException;
import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.core.jsenv.http.HttpClientBridge;
import com.valsafen.android.core.player.BasicContentPlayer;
import com.valsafen.android.core.player.Callback;
import com.valsafen.android.core.player.CoreContentPlayer;
import com.valsafen.android.core.player.configuration.PlayerConfiguration;
import com.valsafen.android.core.player.track.MediaPlayerContainer;
import com.valsafen.android.core.sbggen.player.CoreContentPlayerBridge;
import com.valsafen.android.internal.util.ResultCallback;
import com.valsafen.android.internal.util.gson.ValsaFenSerializer;
import com.valsafen.android.internal.event3.TimeUpdateEventImpl;
import com.valsafen.android.internal.event3.VolumeChangeEventImpl;
import com.valsafen.android.internal.event3.WaitingEventImpl;
import com.valsafen.android.internal.event3.MediaEncryptedEventImpl;
import com.valsafen.android.internal.event3.NoSupportedRepresentationFoundEventImpl;
import com.valsafen.android.internal.event3.PauseEventImpl;
import com.valsafen.android.internal.event3.PlayEventImpl;
import com.valsafen.android.internal.event3.PlayingEventImpl;
import com.valsafen.android.internal.event3.ProgressEventImpl;
import com.valsafen.android.internal.event3.RateChangeEventImpl;
import com.valsafen.android.internal.event3.ReadyStateChangeEventImpl;
import com.valsafen.android.internal.event3.ResizeEventImpl;
import com.valsafen.android.internal.event3.SeekedEventImpl;
import com.valsafen.android.internal.event3.SeekingEventImpl;
import com.valsafen.android.internal.event3.SegmentNotFoundEventImpl;
import com.valsafen.android.internal.event3.SourceChangeEventImpl;
import com.valsafen.android.internal.event3.CanPlayEventImpl;
import com.valsafen.android.internal.event3.CanPlayThroughEventImpl;
import com.valsafen.android.internal.event3.ContentProtectionErrorEventImpl;
import com.valsafen.android.internal.event3.ContentProtectionSuccessEventImpl;
import com.valsafen.android.internal.event3.DurationChangeEventImpl;
import com.valsafen.android.internal.event3.EndedEventImpl;
import com.valsafen.android.internal.event3.ErrorEventImpl;
import com.valsafen.android.internal.event3.LoadStartEventImpl;
import com.valsafen.android.internal.event3.LoadedDataEventImpl;
import com.valsafen.android.internal.event3.LoadedMetadataEventImpl;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.texttrack2.TextTrackListSync;
import com.valsafen.android.internal.mediatrackadapters.VideoTrackListAdapter;
import com.valsafen.android.internal.mediatrackadapters.AudioTrackListAdapter;
import com.valsafen.android.internal.metrics.MetricsImpl;
import com.valsafen.android.internal.network.NetworkImpl;
import com.valsafen.android.internal.abr.AbrControllerAdapter;
import com.valsafen.android.internal.timerange.TimeRangeList;
import com.valsafen.android.internal.texttrack.TextTrackList2;
import com.valsafen.android.internal.tracklist.VideoTrackList;
import com.valsafen.android.internal.tracklist.AudioTrackList;
import com.valsafen.android.internal.rendering.RenderingTargetController;

import java.util.Date;

/**
 * Plays three roles at once: it is the public player surface, the container handed to the core
 * during initJs, and the listener the core calls back on for every playback notification.
 */
public class ContentPlayerImpl implements MediaPlayerContainer, BasicContentPlayer, CoreContentPlayer.EventsListener {

    private final CoreContentPlayerBridge coreContentPlayerBridge;
    private final EventDispatcher2<PlayerEvent<?>> eventDispatcher;
    private final RenderingTargetController viewsHolder;
    private final TextTrackListSync textTrackListAdapter;
    private final VideoTrackListAdapter videoTrackListAdapter;
    private final AudioTrackListAdapter audioTrackListAdapter;
    private final Abr abr;
    private final Metrics metrics;
    private final HttpClientBridge httpClientBridge;
    /**
     * Updated only inside the setSource completion callback, so it still holds the previous source
     * until the core answers.
     */
    private SourceDescription source;
    /**
     * Holds the message of the most recent onError call until reset clears it.
     */
    private String error = null;

    public ContentPlayerImpl(
            ValsaFenConfig configuration,
            EventDispatcher2<PlayerEvent<?>> eventDispatcher,
            TextTrackList2 textTrackList,
            VideoTrackList videoTrackList,
            AudioTrackList audioTrackList,
            NetworkImpl httpClientImpl,
            RenderingTargetController viewsHolder
    ) {
        this.eventDispatcher = eventDispatcher;
        coreContentPlayerBridge = new CoreContentPlayerBridge();
        httpClientBridge = new HttpClientBridge(httpClientImpl);
        // This object is passed twice, once here as the container argument and once below as the
        // events listener, so the core can call back into it both ways.
        coreContentPlayerBridge.initJs(
                new PlayerConfiguration(configuration.getLiveOffset(), configuration.getNetworkConfiguration()),
                this,
                httpClientBridge
        );
        coreContentPlayerBridge.setEventsListener(this);
        // The track, metrics and ABR adapters are built from sub-bridges that are fetched only
        // after initJs and setEventsListener have run.
        this.textTrackListAdapter = new TextTrackListSync(coreContentPlayerBridge.getTextTrackListBridge(), textTrackList);
        this.videoTrackListAdapter = new VideoTrackListAdapter(coreContentPlayerBridge.getVideoTrackListBridge(), videoTrackList);
        this.audioTrackListAdapter = new AudioTrackListAdapter(coreContentPlayerBridge.getAudioTrackListBridge(), audioTrackList);
        this.metrics = new MetricsImpl(coreContentPlayerBridge.getMetricsBridge());
        this.abr = new AbrControllerAdapter(coreContentPlayerBridge.getAbrControllerBridge());
        this.viewsHolder = viewsHolder;

        // Done last, so the controller receives a reference whose final fields are all assigned.
        viewsHolder.setContentPlayer(this);
    }

    @Override
    public int getWidth() {
        return viewsHolder.getWidth();
    }

    @Override
    public int getHeight() {
        return viewsHolder.getHeight();
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        viewsHolder.setAspectRatio(aspectRatio);
    }

    @Override
    public void setPreload(PreloadType preloadType) {
        // The enum is sent to the core as its string form; a null argument throws
        // NullPointerException here.
        coreContentPlayerBridge.setPreloadString(preloadType.getType());
    }

    @Override
    public PreloadType getPreload() {
        // Any other core string is upper-cased and looked up by enum name, for example "none"
        // becomes NONE; a string with no matching constant makes valueOf throw
        // IllegalArgumentException.
        String preload = coreContentPlayerBridge.getPreloadString();
        // an undefined (null) preload of the core is the default one
        return preload == null ? PreloadType.NONE : PreloadType.valueOf(preload.toUpperCase());
    }

    @Override
    public void setSource(SourceDescription source, ValsaFenConfig valsaFenConfig, ResultCallback<Void> callback) {
        // Source and configuration cross the bridge as JSON. The error and success branches do the
        // same three things in the same order: store the source, resolve the caller's callback
        // with null, then dispatch SOURCECHANGE. The error code and message are not passed on.
        coreContentPlayerBridge.setSource(ValsaFenSerializer.toJson(source), ValsaFenSerializer.toJson(valsaFenConfig), new Callback<String>() {
            @Override
            public void onError(ErrorCode errorCode, String s) {
                ContentPlayerImpl.this.source = source;
                if (callback != null) {
                    callback.onResult(null);
                }
                // Reads the field just assigned, so the event carries the same description the
                // caller passed in.
                SourceChangeEventImpl event = new SourceChangeEventImpl(PlayerEventTypes.SOURCECHANGE, new Date(), ContentPlayerImpl.this.source);
                eventDispatcher.dispatchEvent(event);
            }

            @Override
            public void onSuccess(String s) {
                ContentPlayerImpl.this.source = source;
                if (callback != null) {
                    callback.onResult(null);
                }
                SourceChangeEventImpl event = new SourceChangeEventImpl(PlayerEventTypes.SOURCECHANGE, new Date(), ContentPlayerImpl.this.source);
                eventDispatcher.dispatchEvent(event);
            }
        });
    }

    @Override
    public SourceDescription getSource() {
        return this.source;
    }

    @Override
    public void play() {
        coreContentPlayerBridge.play();
    }

    @Override
    public void pause() {
        coreContentPlayerBridge.pause();
    }

    @Override
    public void setCurrentTime(double currentTime) {
        coreContentPlayerBridge.setCurrentTime(currentTime);
    }

    @Override
    public double getCurrentTime() {
        return coreContentPlayerBridge.getCurrentTime();
    }

    @Override
    public void setCurrentProgramDateTime(Date date) {
        // Sent to the core as epoch milliseconds; a null date throws NullPointerException.
        coreContentPlayerBridge.setCurrentProgramDateTimeEpoch(date.getTime());
    }

    @Override
    public Date getCurrentProgramDateTime() {
        // The boxed Long is null when the core has no program date time, and in that case this
        // method returns null rather than a Date.
        Long currentProgramDateTime = coreContentPlayerBridge.getCurrentProgramDateTimeEpoch();
        Date currentDate = null;
        if (currentProgramDateTime != null) {
            currentDate = new Date(currentProgramDateTime);
        }
        return currentDate;
    }

    @Override
    public double getDuration() {
        return coreContentPlayerBridge.getDuration();
    }

    @Override
    public void setPlaybackRate(double playbackRate) {
        coreContentPlayerBridge.setPlaybackRate(playbackRate);
    }

    @Override
    public double getPlaybackRate() {
        return coreContentPlayerBridge.getPlaybackRate();
    }

    @Override
    public void setVolume(double volume) {
        coreContentPlayerBridge.setVolume(volume);
    }

    @Override
    public double getVolume() {
        return coreContentPlayerBridge.getVolume();
    }

    @Override
    public void setMuted(boolean muted) {
        coreContentPlayerBridge.setMuted(muted);
    }

    @Override
    public boolean isMuted() {
        return coreContentPlayerBridge.isMuted();
    }

    @Override
    public boolean isSeeking() {
        return coreContentPlayerBridge.isSeeking();
    }

    @Override
    public boolean isPaused() {
        return coreContentPlayerBridge.isPaused();
    }

    @Override
    public boolean isEnded() {
        return coreContentPlayerBridge.isEnded();
    }

    @Override
    public ReadyState getReadyState() {
        // The core reports readiness as a number, which ReadyState.from converts to the enum.
        return ReadyState.from(coreContentPlayerBridge.getReadyStateNum());
    }

    @Override
    public TimeRanges getBuffered() {
        // Buffered, played and seekable ranges all go through the same conversion from the core's
        // range bridge.
        return TimeRangeList.fromCoreTimeRanges(coreContentPlayerBridge.getBufferedBridge());
    }

    @Override
    public TimeRanges getPlayed() {
        return TimeRangeList.fromCoreTimeRanges(coreContentPlayerBridge.getPlayedBridge());
    }

    @Override
    public TimeRanges getSeekable() {
        return TimeRangeList.fromCoreTimeRanges(coreContentPlayerBridge.getSeekableBridge());
    }

    @Override
    public int getVideoWidth() {
        return coreContentPlayerBridge.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return coreContentPlayerBridge.getVideoHeight();
    }

    @Override
    public Abr getAbr() {
        // Same adapter instance on every call, created once in the constructor.
        return abr;
    }

    @Override
    public HespApi getHespApi() {
        return coreContentPlayerBridge.getHespApi();
    }

    @Override
    public String getError() {
        // Null after construction or reset, otherwise the message from the last core error.
        return error;
    }

    @Override
    public void reset(ResultCallback<Void> callback) {
        // Cleared before the core reset starts, so getError already returns null while the reset
        // is still pending.
        error = null;
        // Both outcomes clear the rendering surface and resolve the callback with null, so a
        // caller cannot tell a failed reset from a successful one.
        coreContentPlayerBridge.reset(new Callback<String>() {
            @Override
            public void onError(ErrorCode errorCode, String s) {
                viewsHolder.clearSurface();
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(String s) {
                viewsHolder.clearSurface();
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    @Override
    public void destroy(ResultCallback<Void> callback) {
        // Only the bridge is torn down; the stored source and error stay as they are, and the
        // callback is resolved with null either way.
        coreContentPlayerBridge.destroy(new Callback<String>() {
            @Override
            public void onError(ErrorCode errorCode, String s) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }

            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    @Override
    public void onCanPlay() {
        // Like most handlers below, the playback position is read back from the bridge at dispatch
        // time instead of being taken from the notification.
        CanPlayEventImpl event = new CanPlayEventImpl(PlayerEventTypes.CANPLAY, new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onCanPlayThrough() {
        CanPlayThroughEventImpl event = new CanPlayThroughEventImpl(PlayerEventTypes.CANPLAYTHROUGH, new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onContentProtectionError(int errorCode, String errorMessage, String cdmKeySystem, int requestInitiator, String internalProtectionCommunicationType, String errorData, int requestType) {
        // The core reports content protection failures as raw fields; ErrorCode.fromId maps the
        // numeric code, and the remaining fields go into the exception unchanged.
        ContentProtectionErrorEventImpl event = new ContentProtectionErrorEventImpl(
            PlayerEventTypes.CONTENTPROTECTIONERROR,
            new Date(),
            new ContentProtectionException(
                ErrorCode.fromId(errorCode),
                errorMessage,
                cdmKeySystem,
                requestInitiator,
                internalProtectionCommunicationType,
                errorData,
                requestType
            )
        );
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onContentProtectionSuccess() {
        ContentProtectionSuccessEventImpl event = new ContentProtectionSuccessEventImpl(
            PlayerEventTypes.CONTENTPROTECTIONSUCCESS,
            new Date(),
            ""
        );
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onDurationChange(double duration) {
        // Uses the duration the core supplied rather than re-reading it through getDuration.
        DurationChangeEventImpl event = new DurationChangeEventImpl(PlayerEventTypes.DURATIONCHANGE, new Date(), duration);
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onEnded() {
        // Unlike the canplay and loaded events, this constructor takes no event type constant.
        EndedEventImpl event = new EndedEventImpl(new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onError(int errorCode, String error) {
        // The message is stored before dispatch, so a listener that calls getError while handling
        // this event already sees it.
        ErrorEventImpl event = new ErrorEventImpl(new Date(), new ValsaFenException(ErrorCode.fromId(errorCode), error));
        this.error = error;
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onLoadedData() {
        LoadedDataEventImpl event = new LoadedDataEventImpl(PlayerEventTypes.LOADEDDATA, new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onLoadedMetadata() {
        LoadedMetadataEventImpl event = new LoadedMetadataEventImpl(PlayerEventTypes.LOADEDMETADATA, new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onLoadStart() {
        // Carries no playback position, only the timestamp.
        LoadStartEventImpl event = new LoadStartEventImpl(PlayerEventTypes.LOADSTART, new Date());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onMediaEncrypted(String type, String initData) {
        // The encryption type and init data from the core are passed through unchanged together
        // with the current position.
        MediaEncryptedEventImpl event = new MediaEncryptedEventImpl(PlayerEventTypes.ENCRYPTED, new Date(), getCurrentTime(), type, initData);
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onNoSupportedRepresentationFound() {
        NoSupportedRepresentationFoundEventImpl event = new NoSupportedRepresentationFoundEventImpl(PlayerEventTypes.NOSUPPORTEDREPRESENTATIONFOUND, new Date());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onPause() {
        PauseEventImpl event = new PauseEventImpl(new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onPlay() {
        PlayEventImpl event = new PlayEventImpl(new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onPlaying() {
        PlayingEventImpl event = new PlayingEventImpl(new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onProgress() {
        ProgressEventImpl event = new ProgressEventImpl(PlayerEventTypes.PROGRESS, new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onRateChange(double playbackRate) {
        // The playbackRate argument is not used; the rate in the event is read back from the
        // bridge.
        RateChangeEventImpl event = new RateChangeEventImpl(new Date(), getCurrentTime(), getPlaybackRate());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onReadyStateChange(double currentTime, int readyState) {
        // The currentTime argument is not used, while readyState is taken from the argument and
        // converted with ReadyState.from.
        ReadyStateChangeEventImpl event = new ReadyStateChangeEventImpl(new Date(), getCurrentTime(), ReadyState.from(readyState));
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onResize(int width, int height) {
        // The rendering controller receives the new size before listeners are notified of the
        // resize.
        viewsHolder.setSize(width, height);
        ResizeEventImpl event = new ResizeEventImpl(new Date(), getCurrentTime(), width, height);
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onSeeked(double seekTargetTime) {
        // seekTargetTime is not placed in the event; it carries the position read from the bridge
        // after the seek.
        SeekedEventImpl event = new SeekedEventImpl(new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onSeeking(double seekTargetTime) {
        // Here too the event carries the bridge position, not the seek target the core reported.
        SeekingEventImpl event = new SeekingEventImpl(new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onSegmentNotFound(double currentUtcTimeInMillis, String url, int errorCode) {
        // The UTC time arrives as a double of milliseconds and is stored as is, alongside the
        // segment URL and numeric error code.
        SegmentNotFoundEventImpl event = new SegmentNotFoundEventImpl(
            PlayerEventTypes.SEGMENTNOTFOUND,
            new Date(),
            currentUtcTimeInMillis,
            url,
            errorCode
        );
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onTimeUpdate(double currentTime) {
        // Adds the program date time, which is null when the core has none, so listeners must
        // allow for a missing date.
        TimeUpdateEventImpl event = new TimeUpdateEventImpl(new Date(), getCurrentTime(), getCurrentProgramDateTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onVolumeChange(double volume, boolean muted) {
        // The muted flag from the core is not forwarded, and the volume is read back from the
        // bridge instead of taken from the argument.
        VolumeChangeEventImpl event = new VolumeChangeEventImpl(new Date(), getCurrentTime(), getVolume());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void onWaiting() {
        WaitingEventImpl event = new WaitingEventImpl(new Date(), getCurrentTime());
        eventDispatcher.dispatchEvent(event);
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is handed straight to the core bridge; nothing is kept locally.
        coreContentPlayerBridge.setSurface(surface);
    }

    @Override
    public Metrics getMetrics() {
        // The adapter created in the constructor over the core metrics bridge.
        return metrics;
    }
}
