/*
 * Keeps a TextTrackList2 in step with the native track list. The constructor wraps each track the
 * bridge already holds, in index order, and then subscribes to bridge events. Added tracks are
 * wrapped in new TextTrackImpl objects, while removal and list-change events are matched to
 * existing wrappers by uid.
 */
package com.valsafen.android.internal.texttrack2;

import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.core.player.track.texttrack.TextTrackBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackListBridge;
import com.valsafen.android.internal.texttrack.TextTrackList2;

public class TextTrackListSync implements TextTrackListBridge.EventsListener {

    private final TextTrackList2 textTrackList;
    private final TextTrackListBridge textTrackListBridge;

    public TextTrackListSync(TextTrackListBridge textTrackListBridge, TextTrackList2 textTrackList) {
        this.textTrackListBridge = textTrackListBridge;
        this.textTrackList = textTrackList;
        for (int i = 0; i < textTrackListBridge.getLength(); i++) {
            this.textTrackList.addTrack(new TextTrackImpl(textTrackListBridge.getItem(i)));
        }
        this.textTrackListBridge.setEventsListener(this);
    }

    // TextTrackListBridge.EventsListener

    @Override
    public void onAddTrack(TextTrackBridge track) {
        // Each add creates a fresh wrapper, which subscribes to its own track bridge.
        textTrackList.addTrack(new TextTrackImpl(track));
    }

    @Override
    public void onRemoveTrack(TextTrackBridge track) {
        TextTrack t = findTrack(track.getUid());
        textTrackList.removeTrack(t);
    }

    @Override
    public void onTrackListChange(TextTrackBridge track) {
        TextTrack t = findTrack(track.getUid());
        textTrackList.trackListChange(t);
    }

    /**
     * Scans the list one by one by uid; returns null when no wrapper matches, and removeTrack or
     * trackListChange then receives that null.
     */
    public final TextTrack findTrack(int uid) {
        for (TextTrack track : textTrackList) {
            if (uid == track.getUid()) {
                return track;
            }
        }
        return null;
    }

}
