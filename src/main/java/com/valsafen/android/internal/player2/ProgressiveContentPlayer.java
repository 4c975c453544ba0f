/*
 * Plays the first URI of a source through one Android MediaPlayer and turns its callbacks into the
 * player's event stream. setSource configures the MediaPlayer and starts asynchronous preparation.
 * onPrepared then builds the track lists, applies the stored volume and rate, raises the ready
 * state and replays the pending position through seekTo. Shared flags (isPrepared, isPlaying,
 * isSeeking, sendPlayingEvent) and the cached currentTimeMs let calls made before preparation or
 * during a seek be recorded and applied later. A 200 ms fixed-rate timer polls the position to
 * emit playing and timeupdate events, and reset releases the MediaPlayer and builds a fresh one
 * through initMediaPlayer.
 */
package com.valsafen.android.internal.player2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.view.Surface;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.BufferedSegments;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.AspectRatio;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TextTrackDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.core.player.BasicContentPlayer;
import com.valsafen.android.internal.abr.AbrConfiguration;
import com.valsafen.android.internal.common.TheoLog;
import com.valsafen.android.internal.cuelist.CueList;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.event3.CanPlayEventImpl;
import com.valsafen.android.internal.event3.DurationChangeEventImpl;
import com.valsafen.android.internal.event3.EndedEventImpl;
import com.valsafen.android.internal.event3.ErrorEventImpl;
import com.valsafen.android.internal.event3.LoadedDataEventImpl;
import com.valsafen.android.internal.event3.LoadedMetadataEventImpl;
import com.valsafen.android.internal.event3.PauseEventImpl;
import com.valsafen.android.internal.event3.PlayEventImpl;
import com.valsafen.android.internal.event3.PlayingEventImpl;
import com.valsafen.android.internal.event3.ProgressEventImpl;
import com.valsafen.android.internal.event3.ReadyStateChangeEventImpl;
import com.valsafen.android.internal.event3.ResizeEventImpl;
import com.valsafen.android.internal.event3.SeekedEventImpl;
import com.valsafen.android.internal.event3.SeekingEventImpl;
import com.valsafen.android.internal.event3.SourceChangeEventImpl;
import com.valsafen.android.internal.event3.TimeUpdateEventImpl;
import com.valsafen.android.internal.event3.VolumeChangeEventImpl;
import com.valsafen.android.internal.event3.WaitingEventImpl;
import com.valsafen.android.internal.lifecycle.LifecycleManager;
import com.valsafen.android.internal.metrics.BufferedSegmentsImpl;
import com.valsafen.android.internal.player.track.mediatrack.AudioTrack2;
import com.valsafen.android.internal.player.track.mediatrack.VideoTrack;
import com.valsafen.android.internal.player.track.texttrack.InternalTextTrack;
import com.valsafen.android.internal.player.videoview.trackadapter.mediatrack.MediaPlayerProxy;
import com.valsafen.android.internal.rendering.RenderingTargetController;
import com.valsafen.android.internal.sideload.PlayerTextTrack;
import com.valsafen.android.internal.sideload.SideloadedTextTrack;
import com.valsafen.android.internal.sideload.TextTrackSource;
import com.valsafen.android.internal.texttrack.TextTrackList2;
import com.valsafen.android.internal.timerange.TimeRange2;
import com.valsafen.android.internal.timerange.TimeRangeList;
import com.valsafen.android.internal.d1.AudioTrackAdapter;
import com.valsafen.android.internal.d1.VideoTrackAdapter;
import com.valsafen.android.internal.tracklist.AudioTrackList;
import com.valsafen.android.internal.tracklist.VideoTrackList;
import com.valsafen.android.internal.util.ResultCallback;
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This one object receives every MediaPlayer callback. It is also registered as a lifecycle
 * listener and as the content player of the rendering controller, and createTracks hands it to the
 * track adapters as their MediaPlayerProxy.
 */
@SuppressWarnings("unused")
public class ProgressiveContentPlayer implements BasicContentPlayer,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener, LifeCycleListener, MediaPlayerProxy {

    /**
     * Polling period of the progress timer in milliseconds, so timeupdate events arrive at most
     * about five times a second.
     */
    private final static int TIMER_PERIOD = 200;
    private final static String TAG = "THEO_ContentPlayer";

    private final Context context;
    private final EventDispatcher2<PlayerEvent<?>> eventDispatcher;
    private final TextTrackList2 textTrackList;
    private final VideoTrackList videoTrackList;
    private final AudioTrackList audioTrackList;
    private final LifecycleManager lifecycleManager;
    private final RenderingTargetController viewsHolder;
    /**
     * Sideloaded text tracks built from each setSource; reset leaves this list alone and destroy
     * calls destroy on every entry.
     */
    private final ArrayList<SideloadedTextTrack> textTrackAdapters = new ArrayList<>();
    /**
     * Created once in the constructor and returned by getAbr; nothing else in this class reads it.
     */
    private final Abr abr;

    /**
     * Replaced by a new instance in initMediaPlayer on every reset, so the old instance is
     * released and must not be used afterwards.
     */
    private MediaPlayer mediaPlayer;
    private PreloadType preload;
    private SourceDescription source;
    /**
     * Message of the most recent error from onError, cleared by reset.
     */
    private String error;

    /**
     * Becomes HAVE_METADATA on prepare and HAVE_FUTURE_DATA on first render or buffering end. It
     * drops back to HAVE_METADATA on buffering start and returns to HAVE_NOTHING on reset.
     */
    private ReadyState readyState = ReadyState.HAVE_NOTHING;
    /**
     * Requested play state rather than MediaPlayer's own state: play sets it even before
     * preparation so onPrepared and onSeekComplete can start playback later.
     */
    private boolean isPlaying = false;
    /**
     * True from the MediaPlayer seek issued in seekTo until onSeekComplete; while set,
     * getCurrentTime returns the cached value and play/pause leave MediaPlayer untouched.
     */
    private boolean isSeeking = false;
    private boolean isEnded = false;
    private boolean isMuted = false;
    private float volume = 1.0F;
    private double playbackRate = 1.0;
    private Timer timer;

    /**
     * Last known position in ms; before preparation and during seeks it holds the requested
     * target, which onPrepared and setSurface seek to.
     */
    private int currentTimeMs = 0;
    /**
     * Set only in onPrepared and cleared by initMediaPlayer; MediaPlayer getters that need a
     * prepared player are guarded by it.
     */
    private boolean isPrepared = false;
    /**
     * Whether the last timer tick saw the position move; a change from false to true is what can
     * trigger the playing event.
     */
    private boolean isProgressing = false;
    /**
     * Latest value from onBufferingUpdate, 0 to 100, read by getBuffered.
     */
    private int bufferPercentage = 0;

    /**
     * One-shot permission for the timer to emit a playing event. Play (when coming from paused),
     * seek completion while playing and buffering end arm it. Emitting the event, pause and
     * buffering start clear it.
     */
    private boolean sendPlayingEvent = true;

    // Constructor
    public ProgressiveContentPlayer(final Context context,
                                    final EventDispatcher2<PlayerEvent<?>> eventDispatcher,
                                    final TextTrackList2 textTrackList,
                                    final VideoTrackList videoTrackList,
                                    final AudioTrackList audioTrackList,
                                    final LifecycleManager lifecycleManager,
                                    final RenderingTargetController viewsHolder) {
        TheoLog.logVerbose(TAG, "Creating Progressive player.");
        // The application context is what setDataSource later receives.
        this.context = context.getApplicationContext();
        this.eventDispatcher = eventDispatcher;
        this.textTrackList = textTrackList;
        this.videoTrackList = videoTrackList;
        this.audioTrackList = audioTrackList;
        this.lifecycleManager = lifecycleManager;
        this.viewsHolder = viewsHolder;
        this.abr = new AbrConfiguration();

        // The MediaPlayer is created before this object is registered with the lifecycle manager
        // and view holder, so any call they make back finds a constructed player.
        initMediaPlayer();
        lifecycleManager.addListener(this);
        viewsHolder.setContentPlayer(this);
    }

    @Override
    public void setPreload(PreloadType preload) {
        this.preload = preload;
    }

    @Override
    public PreloadType getPreload() {
        return preload;
    }

    /**
     * The callback completes after loading has only been started; readiness is announced later
     * through onPrepared's events.
     */
    @Override
    public void setSource(SourceDescription source, ValsaFenConfig config, ResultCallback<Void> callback) {
        TheoLog.logVerbose(TAG, "setSource");
        this.source = source;
        // With no usable source the description is still stored and the callback completes without
        // touching MediaPlayer.
        if (source == null || source.getSources().isEmpty()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        // Only the first source entry is ever played; any further entries are ignored.
        String src = source.getSources().get(0).getSrc();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());

        // A text track description whose construction throws a RuntimeException is logged and
        // skipped so the remaining tracks and the media still load.
        for (TextTrackDescription description : source.getTextTracks()) {
            try {
                textTrackAdapters.add(new SideloadedTextTrack((EventDispatcher) eventDispatcher, description, textTrackList));
            } catch (RuntimeException e) {
                TheoLog.logWarning(TAG, "Failed to parse text track: " + e.getMessage());
            }
        }

        // The sourcechange event is dispatched only when both setDataSource and prepareAsync
        // return normally. Any exception goes to onError with what=0 and extra=0. That matches
        // neither 200 nor any extra constant, so it reports MEDIA_LOAD_ERROR, "Media Load Error".
        try {
            mediaPlayer.setDataSource(context, Uri.parse(src));
            mediaPlayer.prepareAsync();
            eventDispatcher.dispatchEvent(new SourceChangeEventImpl(PlayerEventTypes.SOURCECHANGE, new Date(), source));
        } catch (final Exception e) {
            onError(mediaPlayer, 0, 0);
        }

        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public SourceDescription getSource() {
        return source;
    }

    @Override
    public void play() {
        TheoLog.logVerbose(TAG, "Play");
        // True only if the player was paused before this call, so the timer may report a
        // transition into playing.
        sendPlayingEvent = !isPlaying;
        isPlaying = true;
        eventDispatcher.dispatchEvent(new PlayEventImpl(new Date(), getCurrentTime()));

        // Before preparation or during a seek only the intent is recorded; with isPlaying set,
        // onSeekComplete later starts MediaPlayer.
        if (isPrepared && !isSeeking) {
            mediaPlayer.start();
        }
        // The timer is started whether or not MediaPlayer is prepared yet.
        startProgressTimer();
    }

    /**
     * Builds a fresh MediaPlayer with this object as all seven listeners; used by the constructor
     * and by reset, and resets only isPrepared and sendPlayingEvent itself.
     */
    public final void initMediaPlayer() {
        isPrepared = false;
        sendPlayingEvent = true;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    @Override
    public void pause() {
        TheoLog.logVerbose(TAG, "Pause");
        // Clearing the flag stops a later position change, such as one caused by a seek, from
        // producing a playing event.
        sendPlayingEvent = false;
        isPlaying = false;
        eventDispatcher.dispatchEvent(new PauseEventImpl(new Date(), getCurrentTime()));

        // During a seek MediaPlayer is left alone here; onSeekComplete sees isPlaying false and
        // pauses it.
        if (isPrepared && !isSeeking) {
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        }
        stopProgressTimer();
    }

    /**
     * Pushes the stored rate, mute and volume into a newly prepared MediaPlayer; onPrepared calls
     * it before setting isPrepared.
     */
    public final void applyAudioSettings() {
        // Speed is applied only when play was requested, because a non-zero speed in
        // setPlaybackParams starts a paused MediaPlayer; any failure is ignored.
        if (isPlaying) {
            try {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed((float) this.playbackRate));
            } catch (Exception ignored) {
            }
        }

        // Muting zeroes both channels but keeps volume, so unmuting restores the previous level.
        if (isMuted) {
            this.mediaPlayer.setVolume(0, 0);
        } else {
            this.mediaPlayer.setVolume((float) this.volume, (float) this.volume);
        }
    }

    @Override
    public void setCurrentTime(double seconds) {
        TheoLog.logVerbose(TAG, "setCurrentTime: " + seconds);
        // Cues of every enabled text track are cleared so cues from the old position do not stay
        // active after the jump.
        clearTextTrackCues();
        isEnded = false;
        // The seeking event carries the position before the seek, because currentTimeMs is only
        // overwritten on the next line.
        eventDispatcher.dispatchEvent(new SeekingEventImpl(new Date(), getCurrentTime()));
        // Seconds become truncated milliseconds, e.g. 12.3456 s gives 12345 ms.
        currentTimeMs = (int) (seconds * 1000);
        seekTo(currentTimeMs);
    }

    @Override
    public double getCurrentTime() {
        // MediaPlayer is queried only when prepared and not seeking; otherwise the cached value,
        // possibly a pending seek target, is returned.
        if (isPrepared && !isSeeking) {
            int mpc = this.mediaPlayer.getCurrentPosition();
            // A reported 0 never overwrites the cache. Inside onPrepared, for example, a pending
            // 30000 ms target survives the loadedmetadata query made before the seek is issued.
            if (mpc != 0) {
                currentTimeMs = mpc;
            }
        }
        // Milliseconds to seconds, e.g. 12345 becomes 12.345.
        return this.currentTimeMs / 1000.0;
    }

    @Override
    public double getDuration() {
        // 0 until prepared; MediaPlayer's -1 for an unknown duration comes out as -0.001.
        return (isPrepared ? this.mediaPlayer.getDuration() : 0) / 1000.0;
    }

    @Override
    public void setPlaybackRate(double newValue) {
        // The rate is always stored; before preparation applyAudioSettings applies it from
        // onPrepared.
        playbackRate = newValue;
        if (isPrepared) {
            try {
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed((float) newValue));
                    // Because setting a speed can start MediaPlayer, it is started or paused again
                    // to match the requested state; a throwing call leaves the rate stored but
                    // unapplied.
                    if (this.isPlaying) {
                        this.mediaPlayer.start();
                    } else {
                        this.mediaPlayer.pause();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public double getPlaybackRate() {
        return playbackRate;
    }

    @Override
    public void setVolume(double volume) {
        // The volume reaches MediaPlayer only when prepared and unmuted; otherwise
        // applyAudioSettings or setMuted(false) applies it later. The event is dispatched in every
        // case.
        this.volume = (float) volume;
        if (isPrepared && !isMuted) {
            this.mediaPlayer.setVolume(this.volume, this.volume);
        }
        eventDispatcher.dispatchEvent(new VolumeChangeEventImpl(new Date(), getCurrentTime(), volume));
    }

    @Override
    public double getVolume() {
        return volume;
    }

    @Override
    public void setMuted(boolean muted) {
        // Unlike setVolume this writes to MediaPlayer without checking preparation, and it
        // dispatches no volumechange event.
        this.isMuted = muted;
        if (this.mediaPlayer != null) {
            if (this.isMuted) {
                this.mediaPlayer.setVolume(0, 0);
            } else {
                this.mediaPlayer.setVolume(this.volume, this.volume);
            }
        }
    }

    @Override
    public boolean isMuted() {
        return this.isMuted;
    }

    @Override
    public boolean isSeeking() {
        return this.isSeeking;
    }

    /**
     * MediaPlayer returns -1 when no duration is available, as with live streams; seekTo skips
     * seeking in that case.
     */
    public final boolean hasUnknownDuration() {
        return this.mediaPlayer.getDuration() == -1;
    }

    @Override
    public boolean isPaused() {
        // Reflects the requested state, so it is also true after playback completes.
        return !this.isPlaying;
    }

    @Override
    public boolean isEnded() {
        return this.isEnded;
    }

    @Override
    public ReadyState getReadyState() {
        return this.readyState;
    }

    @Override
    public TimeRanges getBuffered() {
        ArrayList<TimeRange2> timeRangeList = new ArrayList<>();
        if (isPrepared && !isSeeking) {
            // Buffered data is modelled as one range from 0, e.g. 40 percent of a 120 s file gives
            // [0, 48]; the list is empty before preparation or during a seek.
            double buffered = this.bufferPercentage / 100.0;
            double seconds = buffered * getDuration();
            timeRangeList.add(new TimeRange2(0, seconds));
        }
        return new TimeRangeList(timeRangeList);
    }

    @Override
    public TimeRanges getPlayed() {
        ArrayList<TimeRange2> timeRangeList = new ArrayList<>();
        if (isPrepared && !isSeeking) {
            // Played time is approximated as one range from 0 to the current position, regardless
            // of skipped parts.
            timeRangeList.add(new TimeRange2(0, getCurrentTime()));
        }
        return new TimeRangeList(timeRangeList);
    }

    @Override
    public TimeRanges getSeekable() {
        ArrayList<TimeRange2> timeRangeList = new ArrayList<>();
        // Always one range; before preparation that range is [0, 0].
        double duration = getDuration();
        timeRangeList.add(new TimeRange2(0, duration));
        return new TimeRangeList(timeRangeList);
    }

    @Override
    public int getVideoWidth() {
        return isPrepared ? this.mediaPlayer.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return isPrepared ? this.mediaPlayer.getVideoHeight() : 0;
    }

    @Override
    public Abr getAbr() {
        return this.abr;
    }

    @Override
    public Date getCurrentProgramDateTime() {
        // No program date-time mapping exists here: the getter returns null and the setter does
        // nothing.
        return null;
    }

    @Override
    public void setCurrentProgramDateTime(Date date) {

    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public void reset(ResultCallback<Void> callback) {
        TheoLog.logVerbose(TAG, "reset");

        // stop is called only after preparation; reset and release run on every call.
        if (isPrepared) {
            this.mediaPlayer.stop();
        }
        isPrepared = false;
        stopProgressTimer();

        // The old MediaPlayer is released and a new one is built by initMediaPlayer below, so
        // callbacks from the old instance stop.
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
        viewsHolder.clearSurface();

        // Mute, volume, playback rate, preload, source and sideloaded text tracks survive reset;
        // destroy restores mute and volume afterwards.
        error = null;
        readyState = ReadyState.HAVE_NOTHING;
        isPlaying = false;
        isSeeking = false;
        isEnded = false;
        currentTimeMs = 0;
        initMediaPlayer();
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public Metrics getMetrics() {
        // A new metrics object on each call, reading whichever MediaPlayer is current when its
        // getters run.
        return new PlayerMetrics();
    }

    @Override
    public void destroy(ResultCallback<Void> callback) {
        TheoLog.logVerbose(TAG, "destroy");
        // Text tracks are destroyed and the lifecycle listener removed before reset, which still
        // leaves a fresh MediaPlayer behind.
        for (TextTrackSource textTrackAdapter : textTrackAdapters) {
            textTrackAdapter.destroy();
        }
        lifecycleManager.removeListener(this);
        reset(null);
        this.isMuted = false;
        this.volume = 1;
        if (callback != null) {
            callback.onResult(null);
        }
    }

    // MediaPlayer.OnCompletionListener

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The timer is stopped first so no later tick emits a timeupdate after ended; one final
        // timeupdate precedes ended with the same time.
        stopProgressTimer();
        isPlaying = false;
        isEnded = true;

        double time = getCurrentTime();
        eventDispatcher.dispatchEvent(new TimeUpdateEventImpl(new Date(), time, null));
        eventDispatcher.dispatchEvent(new EndedEventImpl(new Date(), time));
    }

    // MediaPlayer.OnErrorListener

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String errorMessage;
        ErrorCode errorCode;
        // what chooses a base code: 200 maps to MEDIA_NOT_SUPPORTED, any other value to
        // MEDIA_LOAD_ERROR.
        switch (what) {
            case 200:
                errorCode = ErrorCode.MEDIA_NOT_SUPPORTED;
                errorMessage = "Media Not Supported";
                break;
            default:
                errorCode = ErrorCode.MEDIA_LOAD_ERROR;
                errorMessage = "Media Load Error";
                break;
        }
        // When extra matches one of four MediaPlayer error constants it overrides both code and
        // message, e.g. what=1 with MEDIA_ERROR_IO reports NETWORK_ERROR, "Network Error".
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                errorCode = ErrorCode.NETWORK_ERROR;
                errorMessage = "Network Error";
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                errorCode = ErrorCode.MEDIA_DECODE_ERROR;
                errorMessage = "Media Decode Error";
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                errorCode = ErrorCode.MEDIA_NOT_SUPPORTED;
                errorMessage = "Media Not Supported";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                errorCode = ErrorCode.NETWORK_TIMEOUT;
                errorMessage = "Network Timeout";
                break;
        }
        this.error = errorMessage;
        ValsaFenException exception = new ValsaFenException(errorCode, errorMessage);
        eventDispatcher.dispatchEvent(new ErrorEventImpl(new Date(), exception));
        // Returning false makes MediaPlayer also call onCompletion for errors it raises itself;
        // the direct call from setSource gets no such follow-up.
        return false;
    }

    // MediaPlayer.OnPreparedListener

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The setup runs once per MediaPlayer instance, since only initMediaPlayer clears
        // isPrepared.
        if (!isPrepared) {
            createTracks();

            applyAudioSettings();
            isPrepared = true;
            // A pending play restarts the timer here. With a known duration, seekTo below stops it
            // again and onSeekComplete restarts it.
            if (isPlaying) {
                startProgressTimer();
            }
            setReadyState(ReadyState.HAVE_METADATA);

            eventDispatcher.dispatchEvent(new LoadedMetadataEventImpl(PlayerEventTypes.LOADEDMETADATA, new Date(), getCurrentTime()));

            eventDispatcher.dispatchEvent(new DurationChangeEventImpl(PlayerEventTypes.DURATIONCHANGE, new Date(), getDuration()));
        }

        // Seeks to the cached position, 0 unless a time was set earlier. With a known duration,
        // onSeekComplete then starts MediaPlayer if play was requested.
        seekTo(currentTimeMs);
    }

    // MediaPlayer.OnInfoListener

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                TheoLog.logVerbose(TAG, "MEDIA_INFO_METADATA_UPDATE");
                break;
            // The first rendered frame emits loadeddata and, if not yet reached, HAVE_FUTURE_DATA
            // with canplay; the ordinal test relies on ReadyState constants being declared in
            // rising order.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                TheoLog.logVerbose(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                eventDispatcher.dispatchEvent(new LoadedDataEventImpl(PlayerEventTypes.LOADEDDATA, new Date(), getCurrentTime()));
                if (readyState.ordinal() < ReadyState.HAVE_FUTURE_DATA.ordinal()) {
                    setReadyState(ReadyState.HAVE_FUTURE_DATA);
                    eventDispatcher.dispatchEvent(new CanPlayEventImpl(PlayerEventTypes.CANPLAY, new Date(), getCurrentTime()));
                }
                break;
            // A stall drops back to HAVE_METADATA, emits waiting and stops the timer; buffering
            // end re-arms sendPlayingEvent from isPlaying, so playing fires once progress resumes.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                TheoLog.logVerbose(TAG, "MEDIA_INFO_BUFFERING_START");
                sendPlayingEvent = false;
                setReadyState(ReadyState.HAVE_METADATA);
                eventDispatcher.dispatchEvent(new WaitingEventImpl(new Date(), getCurrentTime()));
                stopProgressTimer();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                TheoLog.logVerbose(TAG, "MEDIA_INFO_BUFFERING_END");
                sendPlayingEvent = isPlaying;
                if (readyState.ordinal() < ReadyState.HAVE_FUTURE_DATA.ordinal()) {
                    setReadyState(ReadyState.HAVE_FUTURE_DATA);
                    eventDispatcher.dispatchEvent(new CanPlayEventImpl(PlayerEventTypes.CANPLAY, new Date(), getCurrentTime()));
                }
                startProgressTimer();
                break;
        }
        // Returning false marks the info as not handled.
        return false;
    }

    // MediaPlayer.OnSeekCompleteListener

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        TheoLog.logVerbose(TAG, "onSeekComplete");
        isSeeking = false;
        eventDispatcher.dispatchEvent(new SeekedEventImpl(new Date(), getCurrentTime()));
        // The deferred play intent is applied here, both for user seeks and for the seek
        // onPrepared issues.
        if (isPlaying) {
            sendPlayingEvent = true;
            mp.start();
            startProgressTimer();
        } else {
            sendPlayingEvent = false;
            if (mp.isPlaying()) mp.pause();
        }
    }

    // MediaPlayer.OnBufferingUpdateListener

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Each update emits a progress event; the percentage feeds getBuffered.
        this.bufferPercentage = percent;
        eventDispatcher.dispatchEvent(new ProgressEventImpl(PlayerEventTypes.PROGRESS, new Date(), getCurrentTime()));
    }

    // MediaPlayer.OnVideoSizeChangedListener

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The view holder gets the new size before listeners see the resize event.
        this.viewsHolder.setSize(width, height);
        eventDispatcher.dispatchEvent(new ResizeEventImpl(new Date(), getCurrentTime(), width, height));
    }

    // LifeCycleListener

    @Override
    public void onTPVActivityResume() {
        // Activity lifecycle changes are only logged; playback is neither paused nor resumed here.
        TheoLog.logVerbose(TAG, "Activity Resume");
    }

    @Override
    public void onTPVActivityPause() {
        TheoLog.logVerbose(TAG, "Activity Pause");
    }

    public final void startProgressTimer() {
        // Cancelling first keeps at most one timer alive.
        stopProgressTimer();
        this.timer = new Timer();
        // The task runs on the Timer's own thread, first immediately and then every 200 ms, so its
        // events are dispatched from that thread.
        this.timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                int previousTimeMs = currentTimeMs;
                int currentPosition = mediaPlayer.getCurrentPosition();
                boolean previousProgressing = isProgressing;
                // Progress means the position differs from the last cached value, e.g. 5000 then
                // 5200 ms; a position that stays at 5200 across a tick is not progress.
                isProgressing = currentPosition != previousTimeMs;

                if (isProgressing) {
                    currentTimeMs = currentPosition;
                    // playing fires only on a transition into progress outside a seek and only
                    // when armed; disarming it stops repeats until play, seek completion or
                    // buffering end arm it again.
                    if (!previousProgressing && !isSeeking && sendPlayingEvent) {
                        sendPlayingEvent = false;
                        eventDispatcher.dispatchEvent(new PlayingEventImpl(new Date(), getCurrentTime()));
                    }
                    eventDispatcher.dispatchEvent(new TimeUpdateEventImpl(new Date(), getCurrentTime(), null));
                }
            }
        }, 0, TIMER_PERIOD);
    }

    @Override
    public int getSelectedTrack(int type) {
        if (mediaPlayer != null) {
            try {
                // Returns -1 when there is no MediaPlayer or the query throws.
                return mediaPlayer.getSelectedTrack(type);
            } catch (Exception e) {
                TheoLog.logWarning(TAG, "Failed to query selected track: " + e.getMessage());
            }
        }
        return -1;
    }

    @Override
    public void selectTrack(int index) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.selectTrack(index);
            } catch (Exception e) {
                TheoLog.logWarning(TAG, "Failed to select track: " + e.getMessage());
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Null or invalid surfaces are ignored; after attaching, the cached position is sought
        // again, and once prepared onSeekComplete restores play or pause.
        if (mediaPlayer != null && surface != null && surface.isValid()) {
            mediaPlayer.setSurface(surface);
            seekTo(currentTimeMs);
        }
    }

    @Override
    public void setAspectRatio(AspectRatio value) {
        TheoLog.logVerbose(TAG, "setAspectRatio: " + value);
        if (isPrepared) {
            // FIT selects scale-to-fit and any other value crops; MediaPlayer is updated only when
            // prepared, while the view holder is always told.
            mediaPlayer.setVideoScalingMode(value == AspectRatio.FIT ? MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT : MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
        viewsHolder.setAspectRatio(value);
    }

    /**
     * The loop index is MediaPlayer's own track index, handed to each adapter so later selection
     * refers to the right track. Timed text, subtitle and metadata tracks all go to the text track
     * list, and unknown types are skipped.
     */
    public final void createTracks() {
        MediaPlayer.TrackInfo[] trackInfo = mediaPlayer.getTrackInfo();
        if (trackInfo == null || trackInfo.length == 0) return;
        for (int i = 0; i < trackInfo.length; i++) {
            MediaPlayer.TrackInfo info = trackInfo[i];
            int type = info.getTrackType();
            switch (type) {
                case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO:
                    VideoTrack vt = new VideoTrackAdapter(this, i, info).getVideoTrack();
                    videoTrackList.addTrack(vt);
                    break;
                case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO:
                    AudioTrack2 at = new AudioTrackAdapter(this, i, info).getAudioTrack();
                    audioTrackList.addTrack(at);
                    break;
                case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
                case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
                case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_METADATA:

                    PlayerTextTrack playerTextTrack1 = new PlayerTextTrack(mediaPlayer, i, info);
                    InternalTextTrack textTrack = playerTextTrack1.getTextTrack();
                    textTrackList.addTrack(textTrack);
                    break;
                case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_UNKNOWN:
                default:
                    break;
            }
        }
    }

    public final void stopProgressTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        // Clearing the flag makes the first tick after a restart count as a fresh transition,
        // which may emit playing.
        isProgressing = false;
    }

    // Does not apply to A/V tracks

    public final void clearTextTrackCues() {
        // Every entry is cast to InternalTextTrack and its cues to CueList; disabled tracks are
        // skipped.
        for (TextTrack trackItem : this.textTrackList) {
            InternalTextTrack textTrack = (InternalTextTrack) trackItem;
            if (textTrack.getMode() == TextTrackMode.DISABLED) {
                continue;
            }
            CueList cues = (CueList) textTrack.getCues();
            if (cues != null) {
                cues.clear();
            }
        }
    }

    public final void seekTo(int timeMs) {
        TheoLog.logVerbose(TAG, "seekTo: " + timeMs);
        // Any seek clears the ended state.
        isEnded = false;
        // The timer is stopped unless MediaPlayer is prepared with an unknown duration, where no
        // seek happens and polling continues.
        if (!isPrepared || !hasUnknownDuration()) {
            stopProgressTimer();
        }
        // A real seek is issued only when prepared with a known duration; otherwise only the cache
        // changes, and onPrepared applies it later. API 26 and above use SEEK_CLOSEST, older
        // levels the single-argument seekTo.
        if (isPrepared && !hasUnknownDuration()) {
            isSeeking = true;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(timeMs, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(timeMs);
            }
        }
        // The cache is updated even when no seek is issued.
        currentTimeMs = timeMs;
    }

    public final void setReadyState(ReadyState newReadyState) {
        // Setting the current state again dispatches nothing.
        if (readyState == newReadyState) return;
        this.readyState = newReadyState;
        eventDispatcher.dispatchEvent(new ReadyStateChangeEventImpl(new Date(), getCurrentTime(), readyState));
    }

    @Override
    public HespApi getHespApi() {
        return null;
    }

    /**
     * Frame counters come from MediaPlayer.getMetrics on API 26 and above and are 0 on older
     * versions.
     */
    public class PlayerMetrics implements Metrics {
        @Override
        public BufferedSegments getBufferedSegments() {
            return new BufferedSegmentsImpl(0, 0);
        }

        @Override
        public long getCorruptedVideoFrames() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PersistableBundle metrics = mediaPlayer.getMetrics();
                return 0;
            } else {
                return 0;
            }
        }

        @Override
        public long getDroppedVideoFrames() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PersistableBundle metrics = mediaPlayer.getMetrics();
                // A missing key yields the default 0.
                return metrics.getInt(MediaPlayer.MetricsConstants.FRAMES_DROPPED, 0);
            } else {
                return 0;
            }
        }

        @Override
        public long getTotalVideoFrames() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PersistableBundle metrics = mediaPlayer.getMetrics();
                return metrics.getInt(MediaPlayer.MetricsConstants.FRAMES, 0);
            } else {
                return 0;
            }
        }

        @Override
        public double getCurrentBandwidthEstimate() {
            return 0;
        }

        @Override
        public long getTotalBytesLoaded() {
            return 0;
        }
    }

}
