/*
 * Adapts one audio track reported by an Android MediaPlayer, through a MediaPlayerProxy, to the
 * InternalMediaTrack adapter contract. The constructor builds an AudioTrack2 that holds this
 * adapter. Whether the track is enabled is read from, and written to, the proxy's track selection,
 * compared by the track's uid.
 */
package com.valsafen.android.internal.d1;

import android.media.MediaPlayer;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.player.track.mediatrack.AudioTrack2;
import com.valsafen.android.internal.player.track.mediatrack.InternalMediaTrack;
import com.valsafen.android.internal.player.videoview.trackadapter.mediatrack.MediaPlayerProxy;

import java.util.Collections;
import java.util.List;

public class AudioTrackAdapter implements InternalMediaTrack.Adapter<AudioQuality> {
    private static final String TAG = "AudioTrackAdapter";
    /**
     * Static and shared by every instance of this class, so string ids go 0, 1, 2 and so on in
     * creation order for the whole process and are never reused.
     */
    private static int trackId = 0;
    private final MediaPlayerProxy mediaPlayer;
    private final AudioTrack2 audioTrack;

    public AudioTrackAdapter(MediaPlayerProxy mediaPlayerProxy, int i, MediaPlayer.TrackInfo trackInfo) {
        this.mediaPlayer = mediaPlayerProxy;
        // The post-increment passes the current counter value and then advances it, so the first
        // adapter gets id "0". The constructor's index i is passed on to the track unchanged.
        this.audioTrack = createTrack(trackId++, i, trackInfo);
    }

    public AudioTrack2 getAudioTrack() {
        return this.audioTrack;
    }

    @Override
    public void setTargetQuality(AudioQuality qualityList) {
    }

    @Override
    public void setTargetQualities(List<AudioQuality> list) {
    }

    @Override
    public boolean isEnabled() {
        // Enabled means that the proxy's selected track for kind 2 has the same value as this
        // track's uid.
        return this.audioTrack.getUid() == this.mediaPlayer.getSelectedTrack(2);
    }

    @Override
    public void setEnabled(boolean z) {
        // Only true has an effect: it asks the proxy to select this track's uid. Passing false
        // leaves the current selection as it is.
        if (z) {
            this.mediaPlayer.selectTrack(this.audioTrack.getUid());
        }
    }

    public final AudioTrack2 createTrack(int i, int i2, MediaPlayer.TrackInfo trackInfo) {
        // The counter value becomes the string id. The TrackInfo language fills two constructor
        // fields, the other fields get an empty string, two empty lists and null, and the adapter
        // itself is passed last.
        return new AudioTrack2(String.valueOf(i), i2, trackInfo.getLanguage(), trackInfo.getLanguage(), "", Collections.emptyList(), Collections.emptyList(), null, this);
    }
}
