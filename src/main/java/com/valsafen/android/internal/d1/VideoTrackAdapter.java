/*
 * Adapts one video track reported by an Android MediaPlayer, through a MediaPlayerProxy, to the
 * InternalMediaTrack adapter contract. The constructor builds a VideoTrack that holds this
 * adapter. Whether the track is enabled is read from, and written to, the proxy's track selection,
 * compared by the track's uid.
 */
package com.valsafen.android.internal.d1;

import android.media.MediaPlayer;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.player.track.mediatrack.InternalMediaTrack;
import com.valsafen.android.internal.player.track.mediatrack.VideoTrack;
import com.valsafen.android.internal.player.videoview.trackadapter.mediatrack.MediaPlayerProxy;

import java.util.Collections;
import java.util.List;

public class VideoTrackAdapter implements InternalMediaTrack.Adapter<VideoQuality> {
    private static final String TAG = "VideoTrackAdapter";
    /**
     * Static and shared by every instance of this class, and separate from the audio adapter's
     * counter, so video ids also start at "0" and rise with each adapter created.
     */
    private static int trackId = 0;
    private final MediaPlayerProxy mediaPlayer;
    private final VideoTrack videoTrack;

    public VideoTrackAdapter(MediaPlayerProxy mediaPlayerProxy, int i, MediaPlayer.TrackInfo trackInfo) {
        this.mediaPlayer = mediaPlayerProxy;
        // The post-increment passes the current counter value and then advances it. The
        // constructor's index i is passed on to the track unchanged.
        this.videoTrack = createTrack(trackId++, i, trackInfo);
    }

    @Override
    public void setTargetQuality(VideoQuality videoQuality) {
    }

    @Override
    public void setTargetQualities(List<VideoQuality> list) {
    }

    public VideoTrack getVideoTrack() {
        return this.videoTrack;
    }

    @Override
    public boolean isEnabled() {
        // Enabled means that the proxy's selected track for kind 1 has the same value as this
        // track's uid.
        return this.videoTrack.getUid() == this.mediaPlayer.getSelectedTrack(1);
    }

    @Override
    public void setEnabled(boolean z) {
        // Only true has an effect: it asks the proxy to select this track's uid. Passing false
        // leaves the current selection as it is.
        if (z) {
            this.mediaPlayer.selectTrack(this.videoTrack.getUid());
        }
    }

    public final VideoTrack createTrack(int i, int i2, MediaPlayer.TrackInfo trackInfo) {
        // The counter value becomes the string id. The TrackInfo language fills two constructor
        // fields, the other fields get an empty string, two empty lists and null, and the adapter
        // itself is passed last.
        return new VideoTrack(String.valueOf(i), i2, trackInfo.getLanguage(), trackInfo.getLanguage(), "", Collections.emptyList(), Collections.emptyList(), null, this);
    }
}
