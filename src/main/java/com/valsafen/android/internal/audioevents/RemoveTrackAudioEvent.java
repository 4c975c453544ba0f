package com.valsafen.android.internal.audioevents;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.RemoveTrackEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.events.BaseTrackListEvent;

import java.util.Date;

public class RemoveTrackAudioEvent extends BaseTrackListEvent<RemoveTrackEvent, MediaTrack<AudioQuality>> implements RemoveTrackEvent {
    public RemoveTrackAudioEvent(EventType<RemoveTrackEvent> type, Date timestamp, MediaTrack<AudioQuality> track) {
        super(type, timestamp, track);
    }

    @Override
    public String toString() {
        return "audio.list.RemoveTrackEvent{ " + super.toString() + " }";
    }
}
