package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

/**
 * Dispatched when a video track starts playing another quality.
 */
public interface ActiveQualityChangedEvent extends Event<ActiveQualityChangedEvent> {
    VideoQuality getQuality();
}
