package com.valsafen.android.internal.tracklist;

import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.videoevents.AddTrackVideoEvent;
import com.valsafen.android.internal.videoevents.RemoveTrackVideoEvent;
import com.valsafen.android.internal.videoevents.TrackListChangeVideoEvent;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video tracks of the player; dispatches the events of {@link VideoTrackListEventTypes}. It may be changed
 * while it is iterated.
 */
public class VideoTrackList extends EventDispatcher2<TrackListEvent> implements MediaTrackList<VideoQuality> {

    private final List<MediaTrack<VideoQuality>> tracks = new CopyOnWriteArrayList<>();

    public void addTrack(MediaTrack<VideoQuality> track) {
        if (track == null || tracks.contains(track)) {
            return;
        }
        tracks.add(track);
        dispatchEvent(new AddTrackVideoEvent(VideoTrackListEventTypes.ADDTRACK, new Date(), track));
    }

    public void removeTrack(MediaTrack<VideoQuality> track) {
        if (tracks.remove(track)) {
            dispatchEvent(new RemoveTrackVideoEvent(VideoTrackListEventTypes.REMOVETRACK, new Date(), track));
        }
    }

    /**
     * Tells the listeners that the track changed, such as being enabled.
     */
    public void trackListChange(MediaTrack<VideoQuality> track) {
        if (track != null) {
            dispatchEvent(new TrackListChangeVideoEvent(VideoTrackListEventTypes.TRACKLISTCHANGE, new Date(), track));
        }
    }

    public void clear() {
        for (MediaTrack<VideoQuality> track : tracks) {
            removeTrack(track);
        }
    }

    @Override
    public int length() {
        return tracks.size();
    }

    @Override
    public MediaTrack<VideoQuality> getItem(int index) {
        return tracks.get(index);
    }

    @Override
    public Iterator<MediaTrack<VideoQuality>> iterator() {
        return tracks.iterator();
    }
}
