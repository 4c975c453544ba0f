package com.valsafen.mediacodec.bridge;

import android.view.Surface;

import com.valsafen.mediacodec.bridge.timeranges.TimeRanges;
import com.valsafen.mediacodec.event.EventDispatcher;
import com.valsafen.mediacodec.metrics.MediaMetrics;

/**
 * The media element of the native core: plays the segments appended to its buffers with MediaCodec and AudioTrack.
 * Times are in seconds.
 */
public interface MediaController extends EventDispatcher {

    /**
     * Creates a buffer per mime type; mime types that cannot be played get none.
     */
    MediaBuffer[] initialiseMediaBuffer(String[] mimeTypes);

    void play();

    void pause();

    void setPaused(boolean paused);

    /**
     * Seeks; the outcome is reported by the id through the shared listener of
     * {@link com.valsafen.mediacodec.util.SharedCallbackHelper}.
     */
    void seek(double time, int id);

    double getCurrentTime();

    double getDuration();

    /**
     * Sets the duration known to the core, which takes precedence over the one of the media.
     */
    void setDuration(double duration);

    double getPlaybackRate();

    void setPlaybackRate(double rate);

    boolean getMuted();

    void setMuted(boolean muted);

    double getVolume();

    void setVolume(double volume);

    Surface getSurface();

    void setSurface(Surface surface);

    /**
     * @return the ready state, as HTMLMediaElement.readyState: 0 nothing, 1 metadata, 2 current data, 3 future data,
     * 4 enough data
     */
    int getReadyState();

    TimeRanges getPlayed();

    int getWidth();

    int getHeight();

    boolean isVideoEndOfStream();

    boolean isAudioEndOfStream();

    /**
     * Sets how much media must be buffered before playback starts.
     */
    void setStartPlaybackLatencyMillisec(long latency);

    DrmController getDrmController();

    MediaMetrics getMetrics();

    void resetMetrics();

    void destroy();
}
