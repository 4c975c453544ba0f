package com.valsafen.android.internal.texttrack;

import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.texttracklist.AddTrackEventImpl;
import com.valsafen.android.internal.texttracklist.RemoveTrackEventImpl;
import com.valsafen.android.internal.texttracklist.TrackListChangeEventImpl;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The text tracks of the player; dispatches the events of {@link TextTrackListEventTypes}. It may be changed
 * while it is iterated.
 */
public class TextTrackList2 extends EventDispatcher2<TrackListEvent> implements TextTrackList {

    private final List<TextTrack> tracks = new CopyOnWriteArrayList<>();

    public void addTrack(TextTrack track) {
        if (track == null || tracks.contains(track)) {
            return;
        }
        tracks.add(track);
        dispatchEvent(new AddTrackEventImpl(TextTrackListEventTypes.ADDTRACK, new Date(), track));
    }

    public void removeTrack(TextTrack track) {
        if (tracks.remove(track)) {
            dispatchEvent(new RemoveTrackEventImpl(TextTrackListEventTypes.REMOVETRACK, new Date(), track));
        }
    }

    /**
     * Tells the listeners that the track changed, such as its mode.
     */
    public void trackListChange(TextTrack track) {
        if (track != null) {
            dispatchEvent(new TrackListChangeEventImpl(TextTrackListEventTypes.TRACKLISTCHANGE, new Date(), track));
        }
    }

    public void clear() {
        for (TextTrack track : tracks) {
            removeTrack(track);
        }
    }

    @Override
    public int length() {
        return tracks.size();
    }

    @Override
    public TextTrack getItem(int index) {
        return tracks.get(index);
    }

    @Override
    public Iterator<TextTrack> iterator() {
        return tracks.iterator();
    }
}
