package com.valsafen.android.internal.audioevents;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AddTrackEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.events.BaseTrackListEvent;

import java.util.Date;

public class AddTrackAudioEvent extends BaseTrackListEvent<AddTrackEvent, MediaTrack<AudioQuality>> implements AddTrackEvent {
    public AddTrackAudioEvent(EventType<AddTrackEvent> type, Date timestamp, MediaTrack<AudioQuality> track) {
        super(type, timestamp, track);
    }

    @Override
    public String toString() {
        return "audio.list.AddTrackEvent{ " + super.toString() + " }";
    }
}
