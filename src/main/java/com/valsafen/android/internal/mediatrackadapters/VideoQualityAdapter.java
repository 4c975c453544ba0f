/*
 * Builds a VideoQualityImpl from the values a VideoQualityBridge reports and registers as that
 * bridge's listener. The quality is created before registration, so an update event always finds
 * it.
 */
package com.valsafen.android.internal.mediatrackadapters;

import com.valsafen.android.core.player.track.VideoQualityBridge;
import com.valsafen.android.internal.quality.VideoQualityImpl;

public class VideoQualityAdapter implements VideoQualityBridge.EventsListener {

    private final VideoQualityBridge qualityBridge;
    private final VideoQualityImpl videoQuality;

    public VideoQualityAdapter(VideoQualityBridge qualityBridge) {
        this.qualityBridge = qualityBridge;
        this.videoQuality = createVideoQuality(qualityBridge);
        qualityBridge.setEventsListener(this);
    }

    public VideoQualityImpl getVideoQuality() {
        return videoQuality;
    }

    /**
     * Static, so a snapshot can be built without registering a listener. Each value, including
     * width and height, is read once, at call time.
     */
    public static VideoQualityImpl createVideoQuality(VideoQualityBridge qualityBridge) {
        return new VideoQualityImpl(
                qualityBridge.getId(),
                qualityBridge.getUid(),
                qualityBridge.getName(),
                qualityBridge.getBandwidth(),
                qualityBridge.getCodecs(),
                qualityBridge.getWidth(),
                qualityBridge.getHeight(),
                qualityBridge.getFrameRate(),
                qualityBridge.getFirstFrame()
        );
    }

    @Override
    public void onUpdateQualityEvent(VideoQualityBridge videoQualityBridge) {
        // Only frame rate and first frame are read again from the event's bridge. The other values
        // given at construction are not passed to update.
        videoQuality.update(videoQualityBridge.getFrameRate(), videoQualityBridge.getFirstFrame());
    }
}
