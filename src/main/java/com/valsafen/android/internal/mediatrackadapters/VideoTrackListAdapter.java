/*
 * Keeps a VideoTrackList in step with a MediaTrackListBridge. Every track the bridge already holds
 * is wrapped in a VideoTrackAdapter and its VideoTrack is added. After that the adapter registers
 * as the bridge's listener, so events always find a filled list. Removals and changes locate their
 * track by uid.
 */
package com.valsafen.android.internal.mediatrackadapters;

import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.core.player.track.MediaTrackBridge;
import com.valsafen.android.core.player.track.MediaTrackListBridge;
import com.valsafen.android.internal.player.track.mediatrack.VideoTrack;
import com.valsafen.android.internal.tracklist.VideoTrackList;

public class VideoTrackListAdapter implements MediaTrackListBridge.EventsListener {

    private final MediaTrackListBridge videoTrackListBridge;
    private final VideoTrackList videoTrackList;

    /**
     * The parameter videoTrackList is the bridge, while the field this.videoTrackList is the
     * VideoTrackList being filled. Tracks are added in index order.
     */
    public VideoTrackListAdapter(MediaTrackListBridge videoTrackList, VideoTrackList videoTrackListUniversal) {
        this.videoTrackListBridge = videoTrackList;
        this.videoTrackList = videoTrackListUniversal;

        for (int i = 0; i < videoTrackList.getLength(); i++) {
            MediaTrackBridge mediaTrackBridge = videoTrackList.getItem(i);
            this.videoTrackList.addTrack(new VideoTrackAdapter(mediaTrackBridge).getVideoTrack());
        }
        this.videoTrackListBridge.setEventsListener(this);
    }

    public VideoTrackList getVideoTrackList() {
        return videoTrackList;
    }

    @Override
    public void onAddTrack(MediaTrackBridge mediaTrackBridge) {
        // Each added bridge track gets a new VideoTrackAdapter, which registers itself as that
        // track's listener.
        VideoTrackAdapter videoTracksAdapter = new VideoTrackAdapter(mediaTrackBridge);
        VideoTrack audioTrack = videoTracksAdapter.getVideoTrack();
        videoTrackList.addTrack(audioTrack);
    }

    @Override
    public void onRemoveTrack(MediaTrackBridge mediaTrackBridge) {
        // An unknown uid makes findTrack return null, and that null is passed to removeTrack.
        // Change events below are handled the same way.
        MediaTrack<VideoQuality> videoTrack = findTrack(mediaTrackBridge.getUid());
        videoTrackList.removeTrack(videoTrack);
    }

    @Override
    public void onTrackListChange(MediaTrackBridge mediaTrackBridge) {
        MediaTrack<VideoQuality> videoTrack = findTrack(mediaTrackBridge.getUid());
        videoTrackList.trackListChange(videoTrack);
    }

    /**
     * Returns the first listed track whose uid matches, or null.
     */
    public final MediaTrack<VideoQuality> findTrack(int uid) {
        for (MediaTrack<VideoQuality> track : videoTrackList) {
            if (uid == track.getUid()) {
                return track;
            }
        }
        return null;
    }
}
