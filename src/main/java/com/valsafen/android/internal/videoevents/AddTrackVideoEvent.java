/*
 * Event for a video track being added to a track list. It passes its event type, timestamp and
 * track to BaseTrackListEvent, which holds them, and implements the public AddTrackEvent
 * interface.
 */
package com.valsafen.android.internal.videoevents;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.AddTrackEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.text.StringBuilders;
import com.valsafen.android.internal.events.BaseTrackListEvent;

import java.util.Date;

public class AddTrackVideoEvent extends BaseTrackListEvent<AddTrackEvent, MediaTrack<VideoQuality>> implements AddTrackEvent {
    public AddTrackVideoEvent(EventType<AddTrackEvent> type, Date timestamp, MediaTrack<VideoQuality> quality) {
        super(type, timestamp, quality);
    }

    @Override
    public String toString() {
        // Wraps the base event's text, giving "video.list.AddTrackEvent{ <base text> }".
        return StringBuilders.join(new StringBuilder("video.list.AddTrackEvent{ "), super.toString(), " }");
    }
}
