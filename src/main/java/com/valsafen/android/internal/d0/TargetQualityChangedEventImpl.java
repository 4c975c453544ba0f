/*
 * Event for a change of the target video qualities. Unlike the active-quality event, it carries a
 * whole QualityList, which goes to AbstractQualityListChangedEvent along with the event type and
 * date. toString lists every quality on one line.
 */
package com.valsafen.android.internal.d0;

import android.text.TextUtils;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.TargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.text.StringBuilders;
import com.valsafen.android.internal.quality.AbstractQualityListChangedEvent;

import java.util.Date;

public class TargetQualityChangedEventImpl extends AbstractQualityListChangedEvent<VideoQuality, TargetQualityChangedEvent> implements TargetQualityChangedEvent {
    @Override
    public String toString() {
        // TextUtils.join writes each quality's toString separated by commas with no spaces, and an
        // empty list gives an empty string. The base class's string and " }" are then passed to
        // StringBuilders.appendAndBuild with the builder.
        return StringBuilders.appendAndBuild(new StringBuilder("video.TargetQualityChangedEvent{qualities=").append(TextUtils.join(",", this.qualities)), super.toString(), " }");
    }

    public TargetQualityChangedEventImpl(EventType<TargetQualityChangedEvent> eventType, Date date, QualityList<VideoQuality> qualityList) {
        super(eventType, date, qualityList);
    }
}
