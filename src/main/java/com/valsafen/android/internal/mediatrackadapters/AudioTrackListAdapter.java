/*
 * Keeps an AudioTrackList in step with a MediaTrackListBridge. The constructor wraps each existing
 * bridge track in an AudioTrackAdapter and adds the resulting AudioTrack2. Only then does it
 * register as the bridge's listener, so add, remove and change events work on a list that is
 * already filled. Remove and change events find their track by uid.
 */
package com.valsafen.android.internal.mediatrackadapters;

import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.core.player.track.MediaTrackBridge;
import com.valsafen.android.core.player.track.MediaTrackListBridge;
import com.valsafen.android.internal.player.track.mediatrack.AudioTrack2;
import com.valsafen.android.internal.tracklist.AudioTrackList;

public class AudioTrackListAdapter implements MediaTrackListBridge.EventsListener {

    private final MediaTrackListBridge audioTrackListBridge;
    private final AudioTrackList audioTrackList;

    /**
     * The bridge arrives as the parameter audioTrackList, while the field this.audioTrackList is
     * the AudioTrackList being filled. Tracks are added in index order, from 0 to getLength() - 1.
     */
    public AudioTrackListAdapter(MediaTrackListBridge audioTrackList, AudioTrackList audioTrackListUniversal) {
        this.audioTrackListBridge = audioTrackList;
        this.audioTrackList = audioTrackListUniversal;

        for (int i = 0; i < audioTrackList.getLength(); i++) {
            MediaTrackBridge mediaTrackBridge = audioTrackList.getItem(i);
            this.audioTrackList.addTrack(new AudioTrackAdapter(mediaTrackBridge).getAudioTrack());
        }
        this.audioTrackListBridge.setEventsListener(this);
    }

    public AudioTrackList getAudioTrackList() {
        return audioTrackList;
    }

    @Override
    public void onAddTrack(MediaTrackBridge mediaTrackBridge) {
        AudioTrackAdapter audioTracksAdapter = new AudioTrackAdapter(mediaTrackBridge);
        AudioTrack2 audioTrack = audioTracksAdapter.getAudioTrack();
        audioTrackList.addTrack(audioTrack);
    }

    @Override
    public void onRemoveTrack(MediaTrackBridge mediaTrackBridge) {
        // When no track has this uid, null is passed to removeTrack. The same holds for
        // trackListChange below.
        MediaTrack<AudioQuality> audioTrack = findTrack(mediaTrackBridge.getUid());
        audioTrackList.removeTrack(audioTrack);
    }

    @Override
    public void onTrackListChange(MediaTrackBridge mediaTrackBridge) {
        MediaTrack<AudioQuality> audioTrack = findTrack(mediaTrackBridge.getUid());
        audioTrackList.trackListChange(audioTrack);
    }

    /**
     * Returns the first track in the list whose uid matches, or null.
     */
    public final MediaTrack<AudioQuality> findTrack(int uid) {
        for (MediaTrack<AudioQuality> track : audioTrackList) {
            if (uid == track.getUid()) {
                return track;
            }
        }
        return null;
    }
}
