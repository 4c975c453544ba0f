/*
 * Media controller that passes playback calls to an AVPlayer, timing and state queries to an
 * AVSynchronizer, and DRM to a DefaultDrmController. The three are built in field order, each from
 * the ones before it. Media buffers, one per audio or video MIME type, are created by
 * initialiseMediaBuffer. A seek requested before that point is stored and replayed once the
 * buffers exist. Times cross the interface in seconds and are converted to microseconds for the
 * player and synchronizer. destroy shuts everything down in a fixed order and ends by handing the
 * controller to MediaControllerFactory.destroy.
 */
package com.valsafen.android.internal.d2;

import android.view.Surface;

import com.valsafen.android.internal.drm.DefaultDrmController;
import com.valsafen.android.internal.hesp.buffer.BufferController;
import com.valsafen.mediacodec.bridge.DrmController;
import com.valsafen.mediacodec.bridge.MediaBuffer;
import com.valsafen.mediacodec.bridge.MediaController;
import com.valsafen.mediacodec.bridge.MediaControllerFactory;
import com.valsafen.mediacodec.bridge.timeranges.TimeRange;
import com.valsafen.mediacodec.bridge.timeranges.TimeRanges;
import com.valsafen.mediacodec.event.EmptyEvent;
import com.valsafen.mediacodec.event.EventDispatcherImpl;
import com.valsafen.mediacodec.event.EventType;
import com.valsafen.mediacodec.event.MediaControllerEventTypes;
import com.valsafen.mediacodec.metrics.HespMetricsCollector;
import com.valsafen.mediacodec.metrics.MediaMetrics;
import com.valsafen.mediacodec.playerext.AVPlayer;
import com.valsafen.mediacodec.playerext.AVSynchronizer;
import com.valsafen.mediacodec.playerext.MediaCurrentState;
import com.valsafen.mediacodec.util.SeekCallBack;
import com.valsafen.mediacodec.util.SharedCallbackHelper;

import java.util.ArrayList;

public class HespMediaController extends EventDispatcherImpl implements MediaController {
    public static final String TAG = "HESP_MediaController";
    /**
     * Holds only the buffers whose player was created successfully in initialiseMediaBuffer;
     * destroy destroys each of them and then empties the list.
     */
    public final ArrayList<MediaBuffer> buffers = new ArrayList<>();
    /**
     * The id and time of the last seek asked for before the buffers existed. A later early seek
     * overwrites them, so only the last one is replayed.
     */
    public int pendingSeekId;
    public double pendingSeekTime;
    /**
     * Refilled on every getPlayed call; the same TimeRanges object wrapping it is returned each
     * time.
     */
    public final ArrayList<TimeRange> playedRanges = new ArrayList<>();
    public final TimeRanges playedTimeRanges = new TimeRanges(this.playedRanges);
    /**
     * Set in initialiseMediaBuffer and not reset by this class, so after the first initialisation
     * seeks are no longer deferred.
     */
    public boolean buffersInitialised = false;
    public boolean seekPending = false;
    // Initialisation order matters: the DRM controller and player depend on the synchronizer.
    public final AVSynchronizer synchronizer = createSynchronizer();
    /**
     * Field initializers run in text order, and createDrmController reads this.synchronizer while
     * createPlayer reads both fields above it; reordering these would hand them null. These
     * factory methods can be overridden, and an override runs before the subclass's own fields are
     * set.
     */
    public final DefaultDrmController drmController = createDrmController();
    public final AVPlayer player = createPlayer();

    public HespMetricsCollector getMetricsCollector() {
        // getMetrics and resetMetrics both go through the collector returned by this static
        // accessor.
        return HespMetricsCollector.getCollector();
    }

    public void destroyController() {
        MediaControllerFactory.destroy(this);
    }

    public void clearListeners() {
        clearEventListeners();
    }

    @Override
    public boolean getMuted() {
        return this.player.getMuted();
    }

    @Override
    public void setMuted(boolean z) {
        this.player.setMuted(z);
    }

    @Override
    public double getVolume() {
        return this.player.getVolume();
    }

    @Override
    public void setVolume(double d) {
        this.player.setVolume(d);
    }

    @Override
    public void play() {
        this.player.play();
    }

    @Override
    public void pause() {
        this.player.pause();
    }

    @Override
    public void seek(double d, int i) {
        // When deferSeek stores the request, nothing reaches the player now and no result is
        // reported until the replay.
        if (!deferSeek(d, i)) {
            // Seconds become microseconds, e.g. 12.5 becomes 12500000. The seek id i is passed
            // back with null on success or with the error text on failure.
            this.player.seek((long) (d * 1000.0d * 1000.0d), new SeekCallBack() {
                @Override
                public void onSeekComplete() {
                    HespMediaController.this.notifySeekResult(i, null);
                }

                @Override
                public void onSeekError(String str) {
                    HespMediaController.this.notifySeekResult(i, str);
                }
            }, true);
        }
    }

    /**
     * Before the buffers exist, this stores the request and returns true. Afterwards it clears any
     * pending flag and returns false, so the caller seeks at once.
     */
    public final boolean deferSeek(double d, int i) {
        if (!this.buffersInitialised) {
            this.seekPending = true;
            this.pendingSeekTime = d;
            this.pendingSeekId = i;
        } else {
            this.seekPending = false;
        }
        return this.seekPending;
    }

    @Override
    public double getCurrentTime() {
        // While a seek is pending, the stored target is reported, so callers see the position they
        // asked for rather than the player's current time.
        if (this.seekPending) {
            return this.pendingSeekTime;
        }
        long currentTime = this.player.getCurrentTime();
        // A negative player time is reported as 0; otherwise microseconds are divided down, e.g.
        // 3250000 gives 3.25.
        if (currentTime < 0) {
            return 0.0d;
        }
        return currentTime / 1.0E6d;
    }

    @Override
    public void setPaused(boolean z) {
        if (z) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public MediaBuffer[] initialiseMediaBuffer(String[] strArr) {
        // Set before the replay so that the seek in applyPendingSeek goes to the player instead of
        // being stored again.
        this.buffersInitialised = true;
        for (String str : strArr) {
            HespMediaBufferImpl createMediaBuffer = createMediaBuffer(str);
            // MIME types that are neither audio nor video, or whose player fails to start, are
            // skipped, so the returned array can be shorter than strArr.
            if (createMediaBuffer != null) {
                this.buffers.add(createMediaBuffer);
            }
        }
        applyPendingSeek();
        // The array holds every buffer in the list, so a second call would also return the buffers
        // made by earlier calls.
        return this.buffers.toArray(new MediaBuffer[0]);
    }

    public AVSynchronizer createSynchronizer() {
        return new AVSynchronizer(this);
    }

    public DefaultDrmController createDrmController() {
        return new DefaultDrmController(this.synchronizer, this);
    }

    public AVPlayer createPlayer() {
        return new AVPlayer(this.synchronizer, this.drmController);
    }

    public void notifySeekResult(int i, String str) {
        // Seeks started from setSurface use the id -1.
        SharedCallbackHelper.getSharedListenerHelper().callback(i, str);
    }

    public final void applyPendingSeek() {
        if (this.seekPending) {
            // This seek reads the stored time before the flag is cleared; since buffersInitialised
            // is already true, deferSeek also clears the flag and the seek goes to the player.
            seek(this.pendingSeekTime, this.pendingSeekId);
            this.seekPending = false;
        }
    }

    public final HespMediaBufferImpl tryCreateBuffer(String str) {
        // Video is checked first, so a string that contains both "video/" and "audio/" gets a
        // video buffer.
        if (isVideoMime(str)) {
            HespMediaBufferImpl hespMediaBufferImpl = new HespMediaBufferImpl(str, this, this.synchronizer, this.drmController);
            // The buffer is built before the player. If player creation returns anything other
            // than 0, the buffer is dropped and null is returned.
            if (initVideoPlayer(hespMediaBufferImpl)) {
                return hespMediaBufferImpl;
            }
            return null;
        } else if (!isAudioMime(str)) {
            return null;
        } else {
            HespMediaBufferImpl hespMediaBufferImpl2 = new HespMediaBufferImpl(str, this, this.synchronizer, this.drmController);
            if (initAudioPlayer(hespMediaBufferImpl2)) {
                return hespMediaBufferImpl2;
            }
            return null;
        }
    }

    public HespMediaBufferImpl createMediaBuffer(String str) {
        return tryCreateBuffer(str);
    }

    public final boolean initVideoPlayer(BufferController bufferController) {
        return this.player.createVideoPlayer(bufferController) == 0;
    }

    public final boolean initAudioPlayer(BufferController bufferController) {
        return this.player.createAudioPlayer(bufferController) == 0;
    }

    public final boolean isVideoMime(String str) {
        // A substring test, so "video/" may appear anywhere, e.g. in "video/mp4; codecs=avc1";
        // null gives false.
        return str != null && str.contains("video/");
    }

    public final boolean isAudioMime(String str) {
        return str != null && str.contains("audio/");
    }

    @Override
    public void destroy() {
        // The player is stopped first, then the buffers it read from, then the listeners, the DRM
        // resources, and finally the factory's destroy.
        this.player.destroy();
        for (MediaBuffer buffer : this.buffers) {
            buffer.destroy();
        }
        this.buffers.clear();
        clearListeners();
        this.drmController.releaseResources();
        destroyController();
    }

    @Override
    public double getPlaybackRate() {
        return this.player.getPlaybackRate();
    }

    @Override
    public void setPlaybackRate(double d) {
        this.player.setPlaybackRate(d);
    }

    @Override
    public double getDuration() {
        return this.synchronizer.getDuration();
    }

    @Override
    public void setDuration(double d) {
        // The value is given to the synchronizer as an estimate; getDuration reports the
        // synchronizer's own figure.
        this.synchronizer.setEstimatedDuration(d);
    }

    @Override
    public MediaMetrics getMetrics() {
        return getMetricsCollector().getMediaMetrics();
    }

    @Override
    public void resetMetrics() {
        getMetricsCollector().resetMetrics();
    }

    @Override
    public Surface getSurface() {
        return this.player.getSurface();
    }

    @Override
    public void setSurface(Surface surface) {
        // The enable or disable event is sent before the player gets the surface. A null surface
        // and one that is no longer valid both count as disabled.
        if (surface == null || !surface.isValid()) {
            dispatchEmptyEvent(MediaControllerEventTypes.DISABLEVIDEO);
        } else {
            dispatchEmptyEvent(MediaControllerEventTypes.ENABLEVIDEO);
        }
        this.player.setSurface(surface);
        // The player is re-seeked to its current time with id -1. This is skipped while a seek is
        // pending, because that seek will be replayed anyway.
        if (!this.seekPending) {
            seek(getCurrentTime(), -1);
        }
    }

    public void dispatchEmptyEvent(EventType<EmptyEvent> eventType) {
        dispatchEvent(eventType);
    }

    @Override
    public int getReadyState() {
        return this.synchronizer.getReadyState();
    }

    @Override
    public TimeRanges getPlayed() {
        this.playedRanges.clear();
        for (MediaCurrentState.PlayedRange range : this.synchronizer.getPlayed()) {
            // Each played range is converted from microseconds to seconds, e.g. 0..4500000 becomes
            // 0–4.5.
            this.playedRanges.add(new TimeRange(range.start / 1.0E6d, range.end / 1.0E6d));
        }
        return this.playedTimeRanges;
    }

    @Override
    public int getWidth() {
        return this.synchronizer.getWidth();
    }

    @Override
    public int getHeight() {
        return this.synchronizer.getHeight();
    }

    @Override
    public DrmController getDrmController() {
        return this.drmController;
    }

    @Override
    public boolean isVideoEndOfStream() {
        return this.synchronizer.isVideoEndOfStream();
    }

    @Override
    public boolean isAudioEndOfStream() {
        return this.synchronizer.isAudioEndOfStream();
    }

    @Override
    public void setStartPlaybackLatencyMillisec(long j) {
        // Milliseconds become microseconds, e.g. 250 becomes 250000.
        this.synchronizer.setStartLatencyMicrosec(j * 1000);
    }
}
