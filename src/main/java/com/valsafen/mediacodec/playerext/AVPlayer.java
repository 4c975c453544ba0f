/*
 * Coordinates an optional audio player and an optional video player with a shared AVSynchronizer.
 * It drives them from a requested state, playback rate, volume and surface. Public calls are
 * synchronized on this object: they update fields, then post message 3333 to their own
 * PlayerThread. The thread's handleMessage then applies setPlayerOnState, which starts or stops
 * the synchronizer and the players. Seeks lock the players and advance the sample sources to the
 * target, then either flush and seek or drop the buffered media before unlocking. The synchronizer
 * reaches back in through startSeeking, startAudioSeeking and startVideoSeeking, and
 * onSeekComplete posts the state message again.
 */
package com.valsafen.mediacodec.playerext;

import android.view.Surface;

import com.valsafen.android.internal.hesp.buffer.BufferController;
import com.valsafen.android.internal.hesp.buffer.SampleSource;
import com.valsafen.android.internal.hesp.buffer.SegmentBuffer;
import com.valsafen.android.internal.hesp2.HespConfig;
import com.valsafen.android.internal.drm.DefaultDrmController;
import com.valsafen.mediacodec.metrics.HespMetricsCollector;
import com.valsafen.mediacodec.util.SeekCallBack;

public class AVPlayer implements PlayerConstants, PlayerThread.PlayerThreadListener,
        AVSynchronizer.SynchronizerPlayerListener {

    private static final String TAG = "HESP_AVPlayer";
    private static final boolean SEEK_AFTER_SET_SURFACE = false;

    private final DefaultDrmController drmController;

    private final PlayerThread thread;

    /**
     * Shared clock; the constructor registers this object as its player listener.
     */
    private final AVSynchronizer avSynchronizer;
    /**
     * Players and sample sources stay null until createAudioPlayer or createVideoPlayer runs; the
     * set* helpers check the player before using it.
     */
    private AudioPlayer audioPlayer;
    private VideoPlayer videoPlayer;
    private SampleSource videoSampleSource;
    private SampleSource audioSampleSource;
    private Surface surface;
    // 1: playing, 2: paused, 4: quit
    private int state;
    /**
     * Clamped to 0..HespConfig.maxVolume by setVolume and kept while muted, so unmuting restores
     * it.
     */
    private double volume;
    private boolean muted;
    /**
     * The rate exactly as passed to setPlaybackRate, unclamped; only the clamped copy reaches the
     * synchronizer and the audio player.
     */
    private double rawPlaybackRate;

    BufferController audioTrackInfo;
    BufferController videoTrackInfo;

    public AVPlayer(AVSynchronizer avSynchronizer, DefaultDrmController drmController) {
        // Starts paused, so nothing plays until play() sets state 1 and the worker thread applies
        // it.
        this.state = 2;
        this.audioPlayer = null;
        this.videoPlayer = null;
        this.videoSampleSource = null;
        this.audioSampleSource = null;
        this.drmController = drmController;
        this.avSynchronizer = avSynchronizer;
        this.avSynchronizer.setPlayerListener(this);
        this.thread = new PlayerThread(this, HespConfig.getThreadPriorityB(), TAG);

        this.volume = HespConfig.maxVolume;
        this.muted = false;
        this.rawPlaybackRate = 1.0;
        // The worker thread starts only after every field that handleMessage reads has been set.
        thread.start();
    }

    private void audioRemove() {
        if (isAudio()) {
            ((SegmentBuffer) audioSampleSource).reset();
            audioSampleSource.clean();
        }
    }

    /**
     * Seeks audio alone, under the audio player lock. advanceTo gives the sample time to seek to,
     * or -1. On success, the decoder is flushed and the synchronizer records the seek along with
     * the callback. Otherwise the buffered audio is discarded and the state message is posted
     * directly; onSeekComplete posts it as well.
     */
    private synchronized boolean audioSeek(long time, SeekCallBack callBack) {
        setAudioLock();
        avSynchronizer.setAudioPresent();
        long sample = audioSampleSource.advanceTo(time, null);  // -1 when the time cannot be reached
        if (sample != -1) {
            setAudioFlush();
            setAudioSeek(sample, callBack);
        } else {
            audioRemove();
        }
        setAudioUnlock();
        if (sample == -1) {
            thread.removeAndSendMessage(3333);
        }

        return sample != -1;
    }

    /**
     * Sends 0.0 while muted but leaves the volume field untouched. When unmuted, it reads the
     * player's volume back, so the field holds the value the player actually applied.
     */
    private void doUpdateVolumeOfAudioPlayer() {
        if (isAudio()) {
            audioPlayer.setVolume(muted ? 0.0 : volume);
            if (!muted) {
                volume = audioPlayer.getVolume();
            }
        }
    }

    private long getSynchronizerTime() {
        return avSynchronizer.getCurrentTime();
    }

    private boolean isAudio() {
        return (audioPlayer != null);
    }

    private boolean isAudioSource() {
        return (audioSampleSource != null);
    }

    private boolean isVideo() {
        return (videoPlayer != null);
    }

    private boolean isVideoSource() {
        return (videoSampleSource != null);
    }

    private void mediaRemove() {
        videoRemove();
        audioRemove();
    }

    /**
     * Only tells the synchronizer whether a usable surface exists; a null or invalid surface both
     * count as invalid.
     */
    private void registerSurface(Surface surface) {
        if (surface != null && surface.isValid()) {
            avSynchronizer.setSurfaceValid();
        } else {
            avSynchronizer.setSurfaceInvalid();
        }
    }

    private void setAudioDestroy() {
        if (isAudio()) {
            audioSampleSource.destroy();
            audioPlayer.destroy();
        }
    }

    private void setAudioFlush() {
        if (isAudio()) {
            audioPlayer.flush();
        }
    }

    private void setAudioLock() {
        if (isAudio()) {
            audioPlayer.lock();
        }
    }

    private void setAudioPause() {
        if (isAudio()) {
            audioPlayer.pause();
        }
    }

    private void setAudioPlay() {
        if (audioPlayer != null) {
            audioPlayer.play();
        }
    }

    private void setAudioSeek(long time, SeekCallBack callBack) {
        if (isAudio()) {
            avSynchronizer.setAudioSeeking(time, callBack);
            audioPlayer.seek();
        }
    }

    private void setAudioUnlock() {
        if (isAudio()) {
            audioPlayer.unlock();
        }
    }

    private void setMediaPresent() {
        if (isAudio()) {
            avSynchronizer.setAudioPresent();
        }
        if (isVideo()) {
            avSynchronizer.setVideoPresent();
        }
    }

    private void setPlayerDestroy() {
        setVideoDestroy();
        setAudioDestroy();
    }

    private void setPlayerFlush() {
        setVideoFlush();
        setAudioFlush();
    }

    private void setPlayerLock() {
        setVideoLock();
        setAudioLock();
    }

    /**
     * Playing above 0.1 starts the players before the synchronizer. Playing at 0.1 or below, or
     * paused, stops the synchronizer first and then pauses both players. State 4 changes nothing.
     */
    private void setPlayerOnState() {
        if (state == 1) {
            // A rate at or below 0.1 is handled as a paused playback
            if (rawPlaybackRate <= 0.1) {
                avSynchronizer.stop();
                avSynchronizer.setZeroRate();
                setPlayerPause();
            } else {
                setPlayerPlay();
                avSynchronizer.start();
            }
        } else if (state == 2) {
            avSynchronizer.stop();
            setPlayerPause();
        }
    }

    private void setPlayerPause() {
        setVideoPause();
        setAudioPause();
    }

    private void setPlayerPlay() {
        setVideoPlay();
        setAudioPlay();
    }

    /**
     * Video seeks before audio, and each one registers the same target and callback with the
     * synchronizer.
     */
    private void setPlayerSeek(long time, SeekCallBack callBack) {
        setVideoSeek(time, callBack);
        setAudioSeek(time, callBack);
    }

    private void setPlayerUnlock() {
        setVideoUnlock();
        setAudioUnlock();
    }

    private void setVideoDestroy() {
        if (isVideo()) {
            videoSampleSource.destroy();
            videoPlayer.destroy();
        }
    }

    private void setVideoFlush() {
        if (isVideo()) {
            videoPlayer.flush();
        }
    }

    private void setVideoLock() {
        if (isVideo()) {
            videoPlayer.lock();
        }
    }

    private void setVideoPause() {
        if (isVideo()) {
            videoPlayer.pause();
        }
    }

    private void setVideoPlay() {
        if (videoPlayer != null) {
            videoPlayer.play();
        }
    }

    private void setVideoSeek(long time, SeekCallBack callBack) {
        if (isVideo()) {
            avSynchronizer.setVideoSeeking(time, callBack);
            videoPlayer.seek();
        }
    }

    private void setVideoSeekAfterSetSurface() {
    }

    private void setVideoSurface(Surface surface) {
        if (isVideo()) {
            videoPlayer.setSurface(surface);
        }
    }

    private void setVideoUnlock() {
        if (isVideo()) {
            videoPlayer.unlock();
        }
    }

    private void videoRemove() {
        if (isVideo()) {
            ((SegmentBuffer) videoSampleSource).reset();
            videoSampleSource.clean();
        }
    }

    /**
     * Returns 1 for a null track and 0 otherwise. The new player shares the synchronizer and DRM
     * controller and is given the current rate and volume. It starts playing right away if state
     * is 1. The synchronizer's audio position is reset to 0, and the state message is posted so
     * the clock re-evaluates with the new track.
     */
    public synchronized int createAudioPlayer(BufferController audioTrackInfo) {
        if (audioTrackInfo == null) {
            return 1;
        }

        this.audioTrackInfo = audioTrackInfo;
        this.audioPlayer = new AudioPlayer(avSynchronizer, drmController, audioTrackInfo);
        this.audioPlayer.setRate(getPlaybackRate());
        doUpdateVolumeOfAudioPlayer();
        this.audioSampleSource = audioTrackInfo.getBufferPool();

        avSynchronizer.setAudioPresent();
        avSynchronizer.setAudioCurrent(0);
        avSynchronizer.setAudioBufferWaitingTime();

        thread.removeAndSendMessage(3333);

        if (state == 1) {
            this.audioPlayer.play();
        }

        return 0;
    }

    /**
     * Follows the same sequence as createAudioPlayer, but instead of rate and volume it registers
     * and hands over the surface stored earlier by setSurface, which may be null.
     */
    public synchronized int createVideoPlayer(BufferController videoTrackInfo) {
        if (videoTrackInfo == null) {
            return 1;
        }

        this.videoTrackInfo = videoTrackInfo;
        this.videoPlayer = new VideoPlayer(avSynchronizer, drmController, videoTrackInfo);

        registerSurface(surface);
        videoPlayer.setSurface(surface);
        this.videoSampleSource = videoTrackInfo.getBufferPool();

        avSynchronizer.setVideoPresent();
        avSynchronizer.setVideoCurrent(0);
        avSynchronizer.setVideoBufferWaitingTime();

        thread.removeAndSendMessage(3333);

        if (state == 1) {
            this.videoPlayer.play();
        }

        return 0;
    }

    /**
     * Stops the worker thread first, then the synchronizer, then both players and their sample
     * sources. Always returns 0; state becomes 4 only when onQuit runs.
     */
    public synchronized int destroy() {
        thread.quit();
        avSynchronizer.destroy();
        setPlayerDestroy();

        return 0;
    }

    public long getCurrentTime() {
        return getSynchronizerTime();
    }

    public synchronized boolean getMuted() {
        return this.muted;
    }

    public synchronized double getPlaybackRate() {
        return rawPlaybackRate;
    }

    public synchronized int getState() {
        return this.state;
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * Prefers the live player value. While muted, or with no audio player, it returns the stored
     * volume, which is the level that unmuting will restore.
     */
    public synchronized double getVolume() {
        if (!muted && audioPlayer != null) {
            return audioPlayer.getVolume();
        }
        return volume;
    }

    /**
     * Runs on the worker thread; being synchronized keeps state, rate and players from changing
     * while they are applied.
     */
    @Override
    public synchronized void handleMessage(int what) {
        if (what == 3333) {
            setPlayerOnState();
        }
    }

    @Override
    public void onQuit() {
        // Once quit, play, pause and onSeekComplete no longer post the state message.
        state = 4;
    }

    @Override
    public void onSeekComplete() {
        if (state != 4) {
            thread.removeAndSendMessage(3333);
        }
    }

    @Override
    public void onStart() {
        // Not required
    }

    /**
     * Ignored when already paused or quit. Otherwise only the state changes here, and the worker
     * thread applies it; always returns 0.
     */
    public synchronized int pause() {
        if (state != 2 && state != 4) {
            state = 2;
            thread.removeAndSendMessage(3333);
        }

        return 0;
    }

    /**
     * Ignored when already playing or quit; otherwise the worker thread starts playback from the
     * new state. Always returns 0.
     */
    public synchronized int play() {
        if (state != 1 && state != 4) {
            state = 1;
            thread.removeAndSendMessage(3333);
        }

        return 0;
    }

    /**
     * Counts the seek in metrics, locks both players and marks both tracks present. A target is
     * computed only when video_first is true: the video source advances with the audio source
     * passed along, or audio advances alone if there is no video. With video_first false, sample
     * stays -1. Both players are flushed either way. A reached target seeks both players to that
     * sample; otherwise buffered media is dropped and the synchronizer waits for data at the
     * requested time. Returns 0 in every case.
     */
    public synchronized int seek(long sampleTime, SeekCallBack callBack, boolean video_first) {
        HespMetricsCollector.getCollector().increaseSeekNumber();
        long sample = -1;
        setPlayerLock();
        setMediaPresent();
        if (video_first) {
            if (isVideoSource()) {
                sample = videoSampleSource.advanceTo(sampleTime, audioSampleSource);
            } else if (isAudioSource()) {
                sample = audioSampleSource.advanceTo(sampleTime, null);
            }
        }

        setPlayerFlush();
        if (sample != -1) {
            setPlayerSeek(sample, callBack);
        } else {
            mediaRemove();
            avSynchronizer.setBufferWaitingTime(sampleTime, callBack);
        }

        setPlayerUnlock();
        thread.removeAndSendMessage(3333);

        return 0;
    }

    public synchronized void setMuted(final boolean muted) {
        this.muted = muted;
        doUpdateVolumeOfAudioPlayer();
    }

    /**
     * Equal rates are ignored. A rate at or below 0.1 only stores the value; when it crosses down
     * from above 0.1, it also pauses through setPlayerOnState and reports 0.0. Higher rates are
     * capped at 2.0, so 3.0 sends 2.0 while rawPlaybackRate keeps 3.0. Going from 0.05 to 1.5 sets
     * the new rate and then re-applies the state, so a player in state 1 restarts.
     */
    public synchronized void setPlaybackRate(final double rate) {
        double previousRate = rawPlaybackRate;
        if (rate == previousRate) {
            return; // Nothing has changed from the previous
        }

        rawPlaybackRate = rate;
        if (rate <= 0.1) {
            if (previousRate > 0.1) {
                setPlayerOnState();
                HespMetricsCollector.getCollector().updatePlaybackRateMetrics(0.0);
            }
            return;
        }
        double playback_rate = rate;
        playback_rate = playback_rate < 0.1 ? 0.1 : playback_rate;
        playback_rate = playback_rate > 2.0 ? 2.0 : playback_rate;
        HespMetricsCollector.getCollector().updatePlaybackRateMetrics(playback_rate);
        avSynchronizer.setRate(playback_rate);
        if (isAudio()) {
            audioPlayer.setRate(playback_rate);
        }

        if (previousRate <= 0.1) {
            // leaving a zero rate: restore the playback state
            setPlayerOnState();
        }
    }

    /**
     * Stores the surface even with no video player, so a later createVideoPlayer picks it up;
     * passing the same reference again does nothing. With a video player present, the video lock
     * is held while the synchronizer learns the surface's validity and the player swaps to it.
     */
    public synchronized int setSurface(Surface surface) {
        if (this.surface == surface) {
            return 0;
        }
        this.surface = surface;

        if (!isVideo()) { // AudioPlayer don't care about surface
            return 0;
        }

        setVideoLock();
        registerSurface(surface);
        setVideoSurface(surface);
        setVideoUnlock();
        if (surface != null && surface.isValid()) {
            setVideoSeekAfterSetSurface();
        }

        return 0;
    }

    /**
     * Clamps the value to 0..HespConfig.maxVolume, so -0.5 becomes 0.0. While muted, the player
     * keeps receiving 0.0.
     */
    public synchronized void setVolume(double volume) {
        if (volume > HespConfig.maxVolume) {
            volume = HespConfig.maxVolume;
        }
        if (volume < 0.0) {
            volume = 0.0;
        }

        this.volume = volume;

        doUpdateVolumeOfAudioPlayer();
    }

    @Override
    public boolean startAudioSeeking(long muteTime, SeekCallBack callBack) {
        return audioSeek(muteTime, callBack);
    }

    @Override
    public boolean startSeeking(long muteTime, SeekCallBack callBack) {
        // Runs the full seek with video_first true, so a target is computed from the sample
        // sources.
        return seek(muteTime, callBack, true) != -1;
    }

    @Override
    public boolean startVideoSeeking(long muteTime, SeekCallBack callBack) {
        return videoSeek(muteTime, callBack);
    }

    /**
     * Video counterpart of audioSeek: it locks only the video player and posts the state message
     * itself only when the target cannot be reached.
     */
    synchronized boolean videoSeek(long time, SeekCallBack callBack) {
        setVideoLock();
        avSynchronizer.setVideoPresent();
        long sample = videoSampleSource.advanceTo(time, null);  // -1 when the time cannot be reached

        if (sample != -1) {
            setVideoFlush();
            setVideoSeek(sample, callBack);
        } else {
            videoRemove();
        }
        setVideoUnlock();

        if (sample == -1) {
            thread.removeAndSendMessage(3333);
        }

        return sample != -1;
    }
}
