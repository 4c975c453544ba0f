package com.valsafen.android.internal.tracklist;

import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.audioevents.AddTrackAudioEvent;
import com.valsafen.android.internal.audioevents.RemoveTrackAudioEvent;
import com.valsafen.android.internal.audioevents.TrackListChangeAudioEvent;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio tracks of the player; dispatches the events of {@link AudioTrackListEventTypes}. It may be changed
 * while it is iterated.
 */
public class AudioTrackList extends EventDispatcher2<TrackListEvent> implements MediaTrackList<AudioQuality> {

    private final List<MediaTrack<AudioQuality>> tracks = new CopyOnWriteArrayList<>();

    public void addTrack(MediaTrack<AudioQuality> track) {
        if (track == null || tracks.contains(track)) {
            return;
        }
        tracks.add(track);
        dispatchEvent(new AddTrackAudioEvent(AudioTrackListEventTypes.ADDTRACK, new Date(), track));
    }

    public void removeTrack(MediaTrack<AudioQuality> track) {
        if (tracks.remove(track)) {
            dispatchEvent(new RemoveTrackAudioEvent(AudioTrackListEventTypes.REMOVETRACK, new Date(), track));
        }
    }

    /**
     * Tells the listeners that the track changed, such as being enabled.
     */
    public void trackListChange(MediaTrack<AudioQuality> track) {
        if (track != null) {
            dispatchEvent(new TrackListChangeAudioEvent(AudioTrackListEventTypes.TRACKLISTCHANGE, new Date(), track));
        }
    }

    public void clear() {
        for (MediaTrack<AudioQuality> track : tracks) {
            removeTrack(track);
        }
    }

    @Override
    public int length() {
        return tracks.size();
    }

    @Override
    public MediaTrack<AudioQuality> getItem(int index) {
        return tracks.get(index);
    }

    @Override
    public Iterator<MediaTrack<AudioQuality>> iterator() {
        return tracks.iterator();
    }
}
