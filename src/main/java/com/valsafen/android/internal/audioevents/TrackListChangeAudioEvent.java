package com.valsafen.android.internal.audioevents;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.TrackListChangeEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.events.BaseTrackListEvent;

import java.util.Date;

public class TrackListChangeAudioEvent extends BaseTrackListEvent<TrackListChangeEvent, MediaTrack<AudioQuality>> implements TrackListChangeEvent {
    public TrackListChangeAudioEvent(EventType<TrackListChangeEvent> type, Date timestamp, MediaTrack<AudioQuality> track) {
        super(type, timestamp, track);
    }

    @Override
    public String toString() {
        return "audio.list.TrackListChangeEvent{ " + super.toString() + " }";
    }
}
