/*
 * Event for a video track being removed from a track list. It passes its event type, timestamp and
 * track to BaseTrackListEvent, which holds them, and implements the public RemoveTrackEvent
 * interface.
 */
package com.valsafen.android.internal.videoevents;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.RemoveTrackEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.text.StringBuilders;
import com.valsafen.android.internal.events.BaseTrackListEvent;

import java.util.Date;

public class RemoveTrackVideoEvent extends BaseTrackListEvent<RemoveTrackEvent, MediaTrack<VideoQuality>> implements RemoveTrackEvent {
    public RemoveTrackVideoEvent(EventType<RemoveTrackEvent> type, Date timestamp, MediaTrack<VideoQuality> quality) {
        super(type, timestamp, quality);
    }

    @Override
    public String toString() {
        // Wraps the base event's text, giving "video.list.RemoveTrackEvent{ <base text> }".
        return StringBuilders.join(new StringBuilder("video.list.RemoveTrackEvent{ "), super.toString(), " }");
    }

}
