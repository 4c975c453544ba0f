/*
 * Holds the playback bookkeeping for one audio or video track: a media clock anchored to a system
 * time, the buffered source range, waiting and seeking flags and end of stream. Times are
 * microseconds, with -1 meaning unknown. setTime re-anchors the clock by setting lastTime,
 * currentTime and baseMediaTime together with baseSystemTime. setSeekTime re-anchors and enters
 * waiting with a pending SeekCallBack, which remove() fails and handleTimeBeyondMediaBoundaries
 * drops on reaching the end. getReadyState maps these fields to a level from 0 to 4.
 */
package com.valsafen.mediacodec.playerext;

import com.valsafen.android.internal.hesp2.TimeUtils;
import com.valsafen.mediacodec.util.SeekCallBack;

import java.util.ArrayList;
import java.util.List;

public class MediaCurrentState {


    public static class PlayedRange {
        public long start;
        public long end;

        PlayedRange(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    // --------------------------------------------------------------------------------------------

    static final boolean MERGING_PLAYED_RANGES = false;
    static final long ACCURACY_RANGE_MICROS = 100000;
    /**
     * 3 000 000 µs is 3 s; getReadyState reports 4 once latency exceeds it.
     */
    static final long READY_STATE_FUTURE_BUFFER_SIZE_MICROS = 3 * 1000000;

    // --------------------------------------------------------------------------------------------

    final boolean video;
    boolean active = false;
    volatile long lastTime = -1;
    /**
     * TimeUtils.currentMicros at the last setTime, paired with baseMediaTime as the clock anchor.
     */
    volatile long baseSystemTime = -1;
    volatile long currentTime = -1;
    volatile long baseMediaTime = -1;
    long oldCurrentTime = -1;
    volatile long noSampleTime = -1;
    boolean waiting = false;
    boolean seeking = false;
    long seekingTime = -1;
    /**
     * isPresentInSource needs both mediaStart and mediaEnd set to something other than -1.
     */
    volatile long mediaStart = -1;
    volatile long mediaEnd = -1;
    volatile long latency = 0;
    boolean theFirst = false;
    boolean noInputPlace = false;
    SeekCallBack seekCallback;

    /**
     * The Variable means that EOS, metadata and init is received
     */
    boolean metadata = false;
    boolean endOfStream = false;
    int samplesInDecoderBuffer = 0;
    List<PlayedRange> played = new ArrayList<>();
    volatile long activePlayedRangeStart = -1;
    long start_buf_latency_in_microsec;

    volatile long mediaDuration = -1;

    boolean checkBufferTimePresentFlag;

    boolean drmWaiting = false;

    MediaCurrentState(final long start_buf_latency_in_microsec, final boolean video) {
        this.start_buf_latency_in_microsec = start_buf_latency_in_microsec;
        this.video = video;
    }

    synchronized void mergeActivePlayedRange() {
    }

    List<PlayedRange> getPlayed() {
        mergeActivePlayedRange();
        return played;
    }

    /**
     * Returns 0 without metadata; 1 when data is lacking and no range is known; 2 when waiting
     * with latency below the start latency; otherwise 4 or 3. Example: metadata, waiting,
     * mediaStart 0, latency 500 000, start latency 1 000 000 gives 2; not waiting with
     * nextBufferReady false falls through to 3 or 4.
     */
    int getReadyState(boolean nextBufferReady) {

        if (!metadata) {
            return 0;
        } else if (waiting || !nextBufferReady) { // lack of data on buffer
            if (mediaStart == -1) { // loaded meta without data
                return 1;
            } else if (latency < start_buf_latency_in_microsec && waiting ) {
                    return 2;
                }
            }
        // || binds tighter than ?:, so 4 means end of stream or latency above 3 s.
        return endOfStream ||
                latency > READY_STATE_FUTURE_BUFFER_SIZE_MICROS ? 4 : 3;
    }

    /**
     * function define end of stream by media duration
     */
    public boolean handleTimeBeyondMediaBoundaries(long mediaTime, double duration) {
        // An infinite duration never marks the end.
        if (Double.isInfinite(duration)) {
            return false;
        }

        long mediaDuration = 0;

        // if the given duration is unknown, use the media duration acquired
        if (Double.isNaN(duration) || duration <= 0.0) {
            // NaN, zero or negative durations fall back to mediaDuration, which stays -1 until
            // set, and then no end is detected.
            mediaDuration = this.mediaDuration;
        } else {
            // Duration is presented here in seconds as double
            mediaDuration = (long) (duration * 1000000);
        }

        // Example: duration 12.5 s gives 12 500 000; any mediaTime at or past it drops the pending
        // seek callback without calling it, sets endOfStream and returns true.
        if (mediaDuration > 0 && mediaTime >= mediaDuration) {
            this.seekCallback = null;
            this.seeking = false;
            this.endOfStream = true;
            this.checkBufferTimePresentFlag = false;
            return true;
        }
        return false;
    }

    boolean isPlaying() {
        return active && !waiting;
    }

    boolean isPresentInBuffers(long mediaTime) {
        // End of stream counts as present for any time.
        return isPresentInSource(mediaTime) || endOfStream;
    }

    boolean isPresentInSource(long mediaTime) {
        // The window opens 700 000 µs before mediaStart and excludes mediaEnd: for range 1 000 000
        // to 5 000 000, times 300 000 to 4 999 999 count.
        return mediaStart != -1 && mediaEnd != -1 && mediaTime >= mediaStart - 700000L && mediaTime < mediaEnd;
    }

    boolean isWaiting() {
        return active && waiting;
    }

    void remove() {
        if (seekCallback != null) {
            // The pending seek is failed but seekCallback itself is left set here.
            seekCallback.onSeekError("Cancel seek");
        }
        endOfStream = false;
        mediaStart = mediaEnd = -1;
        latency = samplesInDecoderBuffer = 0;
    }

    void resetActivePlayedRange(long time) {
        mergeActivePlayedRange();
        activePlayedRangeStart = time;
    }

    public void setSeekTime(long ts, SeekCallBack callBack) {
        seekingTime = ts;
        resetActivePlayedRange(seekingTime);
        setTime(ts);
        // seeking only becomes true for an active track; the new callback is stored after the
        // clock is reset.
        seeking = active;
        setWaiting();
        checkBufferTimePresentFlag = false;
        seekCallback = callBack;
        drmWaiting = false;
    }

    public void setStartLatencyMicrosec(long startLatencyMicrosec) {
        start_buf_latency_in_microsec = startLatencyMicrosec;
    }

    public void setStartSeekingTime(long time) {
        if (time < 0) {
            return;
        }
        if (mediaStart < 0) { // if meta haven't been loaded yet
            return;
        }
        // Adjustment needs a known range and checkBufferTimePresentFlag; an earlier time is raised
        // to mediaStart, e.g. 200 000 with mediaStart 1 000 000 becomes 1 000 000.
        if (!checkBufferTimePresentFlag) {
            return;
        }
        seekingTime = Math.max(mediaStart, time);
        resetActivePlayedRange(seekingTime);
        setTime(seekingTime);
    }

    void setTime(long time) {
        lastTime = time;
        currentTime = time;
        baseMediaTime = time;
        baseSystemTime = TimeUtils.currentMicros();
    }

    public void setWaiting() {
        // noSampleTime is reset whenever waiting starts.
        noSampleTime = -1;
        waiting = true;
    }

    @Override
    public String toString() {
        return "MediaCurrentState{" +
                "active=" + active +
                ", lastTime=" + lastTime +
                ", baseSystemTime=" + baseSystemTime +
                ", currentTime=" + currentTime +
                ", baseMediaTime=" + baseMediaTime +
                ", oldCurrentTime=" + oldCurrentTime +
                ", noSampleTime=" + noSampleTime +
                ", waiting=" + waiting +
                ", seeking=" + seeking +
                ", seekingTime=" + seekingTime +
                ", sourceStart=" + mediaStart +
                ", sourceEnd=" + mediaEnd +
                ", latency=" + latency +
                ", theFirst=" + theFirst +
                ", checkBufferTimePresentFlag=" + checkBufferTimePresentFlag +
                '}';
    }

}
