/*
 * Event for a change of the active video quality. The event type, date and single VideoQuality are
 * handed to the generic AbstractQualityChangedEvent, and toString adds the quality in front of the
 * base class's own text.
 */
package com.valsafen.android.internal.d0;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.qualityevent.AbstractQualityChangedEvent;
import com.valsafen.android.internal.text.StringBuilders;

import java.util.Date;

public class ActiveQualityChangedEventImpl extends AbstractQualityChangedEvent<VideoQuality, ActiveQualityChangedEvent> implements ActiveQualityChangedEvent {
    @Override
    public String toString() {
        // The builder starts as "video.ActiveQualityChangedEvent{quality=" plus the quality; it is
        // then passed to StringBuilders.appendAndBuild together with the base class's string and a
        // closing " }".
        return StringBuilders.appendAndBuild(new StringBuilder("video.ActiveQualityChangedEvent{quality=").append(this.quality), super.toString(), " }");
    }

    public ActiveQualityChangedEventImpl(EventType<ActiveQualityChangedEvent> eventType, Date date, VideoQuality videoQuality) {
        super(eventType, date, videoQuality);
    }
}
