package com.valsafen.mediacodec.playerext;

import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.hesp2.TimeUtils;
import com.valsafen.mediacodec.event.EmptyEvent;
import com.valsafen.mediacodec.event.ErrorEvent;
import com.valsafen.mediacodec.event.EventDispatcher;
import com.valsafen.mediacodec.event.EventType;
import com.valsafen.mediacodec.event.MediaControllerEventTypes;
import com.valsafen.mediacodec.util.SeekCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps audio and video in step. It holds the playback clock (in microseconds of media time): while audio is
 * present the time the audio renderer reports being heard drives it, otherwise the system clock at the playback
 * rate. The clock runs only when playback is started and no present track is waiting for data, seeking, or waiting
 * for DRM keys. Video frames are rendered, held or dropped against it; the players' loops are paced by it; seeks,
 * the start of playback once enough is buffered, stalls and the end are decided here and reported as events.
 */
public class AVSynchronizer {

    /**
     * The owner of the players (the {@link AVPlayer}).
     */
    public interface SynchronizerPlayerListener {
        /**
         * Seeks both tracks to the time.
         */
        boolean startSeeking(long time, SeekCallBack callBack);

        boolean startVideoSeeking(long time, SeekCallBack callBack);

        boolean startAudioSeeking(long time, SeekCallBack callBack);

        /**
         * All present tracks reached the time of the seek.
         */
        void onSeekComplete();
    }

    public interface SynchronizerVideoListener {
        /**
         * Runs the next step of the player's loop.
         */
        void onSynchroEvent();

        /**
         * The video buffer was emptied: drops what the decoder holds.
         */
        void clean();
    }

    public interface SynchronizerAudioListener {
        /**
         * Runs the next step of the player's loop.
         */
        void onSynchroEvent();
    }

    // Video frame decisions (see getVideoStatus)
    static final int VIDEO_RENDER = 0;
    static final int VIDEO_WAIT = 1;
    static final int VIDEO_DROP = 2;
    static final int VIDEO_SKIP_TO_SYNC = 3;

    // A frame is rendered up to this much before its time.
    static final long VIDEO_EARLY_US = 10000;
    // A frame whose display ended longer ago than this is dropped.
    static final long VIDEO_LATE_US = 20000;
    // When a frame is this late, decoding skips to the next sync frame.
    static final long VIDEO_SKIP_TO_SYNC_US = 1000000;
    // After a format change, this many frames are rendered before skipping to a sync frame is allowed again.
    static final int SKIPPING_DISABLED_FRAMES = 15;

    static final int FRAME_WAIT_MILLIS = 5;
    static final int AUDIO_WAIT_MILLIS = 5;
    static final int DRM_WAIT_MILLIS = 100;

    private final EventDispatcher eventDispatcher;
    final MediaCurrentState audio = new MediaCurrentState(0, false);
    final MediaCurrentState video = new MediaCurrentState(0, true);

    private SynchronizerPlayerListener playerListener;
    private SynchronizerAudioListener audioListener;
    private SynchronizerVideoListener videoListener;

    private boolean started;
    private boolean clockRunning;
    private boolean ended;
    private boolean destroyed;
    private double rate = 1.0;
    private boolean surfaceValid;
    private int lastVideoStatus = VIDEO_RENDER;
    private int disableSkippingCounter;
    private boolean videoDrained;
    private boolean audioDrained;
    private long audioSourceLatency;
    private long audioRenderLatency;
    private double estimatedDuration = Double.NaN;
    private double reportedDuration = Double.NaN;
    private int width;
    private int height;

    public AVSynchronizer(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public synchronized void setPlayerListener(SynchronizerPlayerListener listener) {
        playerListener = listener;
    }

    public synchronized void setAudioListener(SynchronizerAudioListener listener) {
        audioListener = listener;
    }

    public synchronized void setVideoListener(SynchronizerVideoListener listener) {
        videoListener = listener;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Clock

    private MediaCurrentState master() {
        return audio.active ? audio : video;
    }

    private long clockTime() {
        MediaCurrentState master = master();
        if (clockRunning) {
            master.currentTime = master.baseMediaTime
                    + (long) ((TimeUtils.currentMicros() - master.baseSystemTime) * rate);
        }
        return master.currentTime;
    }

    private boolean shouldClockRun() {
        if (!started || ended || destroyed || rate <= 0 || (!audio.active && !video.active)) {
            return false;
        }
        return !isHeld(audio) && !isHeld(video);
    }

    private static boolean isHeld(MediaCurrentState state) {
        return state.active && (state.waiting || state.seeking || state.drmWaiting);
    }

    // Starts or stops the clock as the state asks, keeping the time it shows.
    private void updateClock() {
        boolean run = shouldClockRun();
        if (run != clockRunning) {
            long time = clockTime();
            clockRunning = run;
            master().setTime(time);
            if (run) {
                dispatch(MediaControllerEventTypes.PLAYING);
            }
        }
    }

    /**
     * @return the playback position in microseconds; the target while seeking
     */
    public synchronized long getCurrentTime() {
        if (video.active && video.seeking) {
            return video.seekingTime;
        }
        if (audio.active && audio.seeking) {
            return audio.seekingTime;
        }
        return clockTime();
    }

    /**
     * @return whether the clock runs: playback is started and no present track is held (audio may be played out)
     */
    public synchronized boolean isRunning() {
        return clockRunning;
    }

    public synchronized void start() {
        started = true;
        updateWaiting();
        updateClock();
    }

    public synchronized void stop() {
        started = false;
        updateClock();
    }

    public synchronized void setRate(double rate) {
        long time = clockTime();
        this.rate = rate;
        master().setTime(time);
        updateClock();
    }

    /**
     * A playback rate too low to play at: the clock stands still until {@link #setRate(double)}.
     */
    public synchronized void setZeroRate() {
        setRate(0);
    }

    public synchronized void destroy() {
        destroyed = true;
        updateClock();
        playerListener = null;
        audioListener = null;
        videoListener = null;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Presence, time and buffer state of the tracks

    public synchronized void setAudioPresent() {
        setPresent(audio);
    }

    public synchronized void setVideoPresent() {
        setPresent(video);
    }

    private void setPresent(MediaCurrentState state) {
        if (!state.active) {
            long time = clockTime();
            state.active = true;
            state.setTime(time);
            updateClock();
        }
    }

    /**
     * Sets the audio time: the time heard, as the audio renderer reports it.
     */
    public synchronized void setAudioCurrent(long time) {
        audio.setTime(time);
    }

    public synchronized void setVideoCurrent(long time) {
        video.setTime(time);
    }

    /**
     * A new audio track waits for its first data, then plays from the start of it.
     */
    public synchronized void setAudioBufferWaitingTime() {
        waitForBuffer(audio, Math.max(audio.currentTime, 0), null);
    }

    public synchronized void setVideoBufferWaitingTime() {
        waitForBuffer(video, Math.max(video.currentTime, 0), null);
    }

    /**
     * A seek to a time that is not buffered: the seek starts once every present track holds the time.
     */
    public synchronized void setBufferWaitingTime(long time, SeekCallBack callBack) {
        ended = false;
        MediaCurrentState master = master();
        if (audio.active) {
            waitForBuffer(audio, time, audio == master ? callBack : null);
        }
        if (video.active) {
            waitForBuffer(video, time, video == master ? callBack : null);
        }
        updateClock();
    }

    private void waitForBuffer(MediaCurrentState state, long time, SeekCallBack callBack) {
        state.seekingTime = time;
        state.setTime(time);
        state.setWaiting();
        state.checkBufferTimePresentFlag = true;
        if (state.seekCallback != null && state.seekCallback != callBack) {
            state.seekCallback.onSeekError("Cancel seek");
        }
        state.seekCallback = callBack;
        updateClock();
    }

    // Starts the seek a buffer wait is for once every waiting track holds its time (moved up to the start of the
    // data when the data starts later).
    private void checkBufferTimePresent() {
        if (!audio.checkBufferTimePresentFlag && !video.checkBufferTimePresentFlag) {
            return;
        }
        long time = -1;
        for (MediaCurrentState state : new MediaCurrentState[]{audio, video}) {
            if (state.active && state.checkBufferTimePresentFlag) {
                state.setStartSeekingTime(state.seekingTime);
                time = Math.max(time, state.seekingTime);
            }
        }
        for (MediaCurrentState state : new MediaCurrentState[]{audio, video}) {
            if (state.active && state.checkBufferTimePresentFlag && !state.isPresentInSource(time)) {
                return;
            }
        }
        SeekCallBack callBack = audio.seekCallback != null ? audio.seekCallback : video.seekCallback;
        for (MediaCurrentState state : new MediaCurrentState[]{audio, video}) {
            state.checkBufferTimePresentFlag = false;
            state.seekCallback = null;
        }
        final SynchronizerPlayerListener listener = playerListener;
        if (listener != null && time >= 0) {
            final long seekTime = time;
            // Not on the thread of the buffer that reported the data: the seek locks the players and the buffers.
            new Thread(() -> listener.startSeeking(seekTime, callBack), "HESP_BufferedSeek").start();
        }
    }

    public synchronized void setAudioSourceRange(long start, long end) {
        audio.mediaStart = start;
        audio.mediaEnd = end;
        checkBufferTimePresent();
        updateWaiting();
    }

    public synchronized void setVideoSourceRange(long start, long end) {
        video.mediaStart = start;
        video.mediaEnd = end;
        checkBufferTimePresent();
        updateWaiting();
    }

    /**
     * Sets the duration of the audio not yet decoded.
     */
    public synchronized void setAudioSourceLatency(long latency) {
        audioSourceLatency = latency;
        audio.latency = audioSourceLatency + audioRenderLatency;
        updateWaiting();
    }

    /**
     * Sets the duration of the decoded audio not yet played.
     */
    public synchronized void setAudioLatency(long latency) {
        audioRenderLatency = latency;
        audio.latency = audioSourceLatency + audioRenderLatency;
        updateWaiting();
    }

    /**
     * Sets the duration of the video not yet decoded.
     */
    public synchronized void setVideoLatency(long latency) {
        video.latency = latency;
        updateWaiting();
    }

    public synchronized void setStartLatencyMicrosec(long latency) {
        audio.setStartLatencyMicrosec(latency);
        video.setStartLatencyMicrosec(latency);
    }

    // A track that waits for data stops waiting when it holds the current time and the start latency ahead of it
    // (or its end).
    private void updateWaiting() {
        long time = clockTime();
        for (MediaCurrentState state : new MediaCurrentState[]{audio, video}) {
            if (state.active && state.waiting && !state.seeking && !state.checkBufferTimePresentFlag
                    && (state.endOfStream || state.isPresentInSource(time)
                    && state.latency >= state.start_buf_latency_in_microsec)) {
                state.waiting = false;
            }
        }
        updateClock();
    }

    /**
     * The video player has no sample left and nothing decoded: playback waits for data.
     */
    public synchronized void noVideoSamples() {
        stall(video);
    }

    /**
     * The audio renderer has nothing left to play: playback waits for data.
     */
    public synchronized void noAudioSamples() {
        stall(audio);
    }

    private void stall(MediaCurrentState state) {
        if (state.active && !state.waiting && !state.endOfStream && !state.seeking && clockRunning) {
            state.setWaiting();
            updateClock();
            dispatch(MediaControllerEventTypes.WAITING);
        }
    }

    public synchronized void removeAudio() {
        remove(audio);
        audioDrained = false;
    }

    public synchronized void removeVideo() {
        remove(video);
        videoDrained = false;
        if (videoListener != null) {
            videoListener.clean();
        }
    }

    private void remove(MediaCurrentState state) {
        state.remove();
        state.seekCallback = null;
    }

    public synchronized void videoInitSegmentArrived() {
        video.metadata = true;
    }

    public synchronized void audioInitSegmentArrived() {
        audio.metadata = true;
    }

    public synchronized void setVideoEndOfStream() {
        video.endOfStream = true;
        updateWaiting();
    }

    public synchronized void setAudioEndOfStream() {
        audio.endOfStream = true;
        updateWaiting();
    }

    public synchronized void resetVideoEndOfStream() {
        video.endOfStream = false;
        videoDrained = false;
    }

    public synchronized void resetAudioEndOfStream() {
        audio.endOfStream = false;
        audioDrained = false;
    }

    public synchronized boolean isVideoEndOfStream() {
        return video.endOfStream;
    }

    public synchronized boolean isAudioEndOfStream() {
        return audio.endOfStream;
    }

    /**
     * The video decoder output its last frame.
     */
    public synchronized void dispatchVideoStreamEnd() {
        videoDrained = true;
        checkEnded();
    }

    /**
     * The audio renderer played its last sample.
     */
    public synchronized void dispatchAudioStreamEnd() {
        audioDrained = true;
        checkEnded();
    }

    private void checkEnded() {
        if ((!video.active || videoDrained) && (!audio.active || audioDrained)) {
            setEnded();
        }
    }

    private void setEnded() {
        if (!ended) {
            ended = true;
            updateClock();
            dispatch(MediaControllerEventTypes.ENDED);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Seeking

    public synchronized void setVideoSeeking(long time, SeekCallBack callBack) {
        setSeeking(video, time, callBack);
        // Without a surface the video player does not seek: only audio does.
        video.seeking = video.active && surfaceValid;
        updateClock();
    }

    public synchronized void setAudioSeeking(long time, SeekCallBack callBack) {
        // One answer per seek: the video state carries it when video is present.
        setSeeking(audio, time, video.active && video.seekCallback == callBack ? null : callBack);
        updateClock();
    }

    private void setSeeking(MediaCurrentState state, long time, SeekCallBack callBack) {
        ended = false;
        if (state.seekCallback != null && state.seekCallback != callBack) {
            state.seekCallback.onSeekError("Cancel seek");
        }
        state.setSeekTime(time, callBack);
        if (state == video) {
            videoDrained = false;
        } else {
            audioDrained = false;
        }
    }

    public synchronized boolean isVideoSeeking() {
        return video.seeking;
    }

    public synchronized long getVideoSeekingTime() {
        return video.seekingTime;
    }

    /**
     * @return whether the audio seek may end: audio waits until video reached the time of the seek
     */
    public synchronized boolean isAudioSeekingEnd() {
        return audio.seeking && !(video.active && video.seeking);
    }

    public synchronized void endVideoSeeking() {
        video.seeking = false;
        finishSeek();
    }

    public synchronized void endAudioSeeking() {
        audio.seeking = false;
        finishSeek();
    }

    private void finishSeek() {
        if (isSeeking(audio) || isSeeking(video)) {
            return;
        }
        for (MediaCurrentState state : new MediaCurrentState[]{audio, video}) {
            SeekCallBack callBack = state.seekCallback;
            state.seekCallback = null;
            if (callBack != null) {
                callBack.onSeekComplete();
            }
        }
        if (playerListener != null) {
            playerListener.onSeekComplete();
        }
        updateWaiting();
    }

    private static boolean isSeeking(MediaCurrentState state) {
        return state.active && state.seeking;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Pacing of the players

    /**
     * Decides what happens to the next decoded video frame.
     *
     * @param frameTime     the presentation time of the frame
     * @param frameDuration its duration
     * @return 0 render it now, 1 hold it (it is early), 2 drop it (it is late), 3 drop it and skip decoding to the
     * next sync frame (it is far too late)
     */
    public synchronized int getVideoStatus(long frameTime, long frameDuration) {
        long now = clockTime();
        int status;
        if (frameTime - now > VIDEO_EARLY_US) {
            status = VIDEO_WAIT;
        } else if (!clockRunning || frameTime + frameDuration >= now - VIDEO_LATE_US) {
            status = VIDEO_RENDER;
            if (disableSkippingCounter > 0) {
                disableSkippingCounter--;
            }
        } else if (now - frameTime > VIDEO_SKIP_TO_SYNC_US && disableSkippingCounter == 0) {
            status = VIDEO_SKIP_TO_SYNC;
        } else {
            status = VIDEO_DROP;
        }
        lastVideoStatus = status;
        return status;
    }

    public synchronized void resetDisableSkippingCounter() {
        disableSkippingCounter = SKIPPING_DISABLED_FRAMES;
    }

    /**
     * Paces the video player: runs its next step now, or after a short wait when the next frame is early, the
     * decoder is full or keys are awaited. A paused player is started again by play or new samples.
     */
    public void checkVideoDelay() {
        SynchronizerVideoListener listener;
        int waitMillis;
        synchronized (this) {
            checkMediaEnd();
            listener = videoListener;
            if (listener == null || !(started || video.seeking)) {
                return;
            }
            waitMillis = video.drmWaiting ? DRM_WAIT_MILLIS
                    : lastVideoStatus == VIDEO_WAIT || video.noInputPlace ? FRAME_WAIT_MILLIS : 0;
        }
        if (waitMillis > 0) {
            TimeUtils.sleep(waitMillis);
        }
        listener.onSynchroEvent();
    }

    /**
     * Paces the audio player (which the audio renderer also wakes after each sample it plays).
     */
    public void checkAudioDelay() {
        SynchronizerAudioListener listener;
        int waitMillis;
        synchronized (this) {
            checkMediaEnd();
            listener = audioListener;
            if (listener == null || !(started || audio.seeking)) {
                return;
            }
            waitMillis = audio.drmWaiting ? DRM_WAIT_MILLIS : AUDIO_WAIT_MILLIS;
        }
        TimeUtils.sleep(waitMillis);
        listener.onSynchroEvent();
    }

    // Ends playback when the clock passes the duration.
    private void checkMediaEnd() {
        updateWaiting();
        if (clockRunning && master().handleTimeBeyondMediaBoundaries(clockTime(), estimatedDuration)) {
            setEnded();
        }
    }

    /**
     * The video decoder cannot take a sample while there is no valid surface.
     *
     * @return true when the sample is dropped (its time has come), false when it is kept for later
     */
    public synchronized boolean handleInvalidSurface(Sample sample) {
        return sample.getDts() <= clockTime();
    }

    public synchronized boolean isSurfaceInvalid() {
        return !surfaceValid;
    }

    public synchronized void setSurfaceValid() {
        surfaceValid = true;
    }

    public synchronized void setSurfaceInvalid() {
        surfaceValid = false;
    }

    /**
     * The video decoder had no input buffer free.
     */
    public synchronized void setVideoInput() {
        video.noInputPlace = true;
    }

    public synchronized void resetVideoInput() {
        video.noInputPlace = false;
    }

    public synchronized void setAudioInput() {
        audio.noInputPlace = true;
    }

    public synchronized void resetAudioInput() {
        audio.noInputPlace = false;
    }

    public synchronized void setVideoSamplesInDecoderBuffer(int count) {
        video.samplesInDecoderBuffer = count;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // DRM

    /**
     * The video decoder waits for the keys of its samples.
     */
    public synchronized void videoDrmWait() {
        video.drmWaiting = true;
        updateClock();
    }

    public synchronized void videoDrmStart() {
        video.drmWaiting = false;
        updateClock();
    }

    public synchronized void audioDrmWait() {
        audio.drmWaiting = true;
        updateClock();
    }

    public synchronized void audioDrmStart() {
        audio.drmWaiting = false;
        updateClock();
    }

    /**
     * New keys were loaded: the decoders try their samples again.
     */
    public void drmStart() {
        SynchronizerAudioListener audioListener;
        SynchronizerVideoListener videoListener;
        synchronized (this) {
            audio.drmWaiting = false;
            video.drmWaiting = false;
            updateClock();
            audioListener = this.audioListener;
            videoListener = this.videoListener;
        }
        if (audioListener != null) {
            audioListener.onSynchroEvent();
        }
        if (videoListener != null) {
            videoListener.onSynchroEvent();
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Media properties and events

    /**
     * @return the ready state, as HTMLMediaElement.readyState, of the least ready present track
     */
    public synchronized int getReadyState() {
        long time = clockTime();
        int readyState = -1;
        for (MediaCurrentState state : new MediaCurrentState[]{audio, video}) {
            if (state.active) {
                int trackState = state.getReadyState(state.isPresentInBuffers(time));
                readyState = readyState < 0 ? trackState : Math.min(readyState, trackState);
            }
        }
        return Math.max(readyState, 0);
    }

    public synchronized List<MediaCurrentState.PlayedRange> getPlayed() {
        return new ArrayList<>(master().getPlayed());
    }

    public synchronized long getAudioDuration() {
        return audio.mediaDuration;
    }

    public synchronized long getVideoDuration() {
        return video.mediaDuration;
    }

    public synchronized void setAudioDuration(long duration) {
        audio.mediaDuration = duration;
    }

    public synchronized void setVideoDuration(long duration) {
        video.mediaDuration = duration;
    }

    /**
     * Sets the duration known to the core, in seconds; it takes precedence over the durations of the media.
     */
    public synchronized void setEstimatedDuration(double duration) {
        estimatedDuration = duration;
        reportDuration();
    }

    /**
     * @return the duration in seconds; NaN when unknown
     */
    public synchronized double getDuration() {
        if (!Double.isNaN(estimatedDuration)) {
            return estimatedDuration;
        }
        long duration = Math.max(audio.mediaDuration, video.mediaDuration);
        return duration > 0 ? duration / 1e6 : Double.NaN;
    }

    private void reportDuration() {
        double duration = getDuration();
        if (Double.compare(duration, reportedDuration) != 0) {
            reportedDuration = duration;
            dispatch(MediaControllerEventTypes.DURATIONCHANGE);
        }
    }

    public synchronized int getWidth() {
        return width;
    }

    public synchronized int getHeight() {
        return height;
    }

    /**
     * The video decoder is set up for a new format.
     */
    public synchronized void dispatchVideoFormat(int width, int height, long duration) {
        video.mediaDuration = duration;
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;
            dispatch(MediaControllerEventTypes.RESIZE);
        }
        reportDuration();
    }

    /**
     * The audio decoder is set up for a new format.
     */
    public synchronized void dispatchAudioFormat(int channelCount, int sampleRate, long duration) {
        audio.mediaDuration = duration;
        reportDuration();
    }

    /**
     * No decoder could be made for the media.
     */
    public void dispatchError() {
        if (eventDispatcher != null) {
            eventDispatcher.dispatchEvent(new ErrorEvent(ErrorCode.MEDIA_DECODE_ERROR,
                    "No decoder could be created for the media."));
        }
    }

    private void dispatch(EventType<EmptyEvent> type) {
        if (eventDispatcher != null && !destroyed) {
            eventDispatcher.dispatchEvent(type);
        }
    }
}
