package com.valsafen.android.internal.player.videoview.trackadapter.mediatrack;

/**
 * The track selection of the {@link android.media.MediaPlayer} behind the progressive player, as its track
 * adapters use it.
 */
public interface MediaPlayerProxy {
    /**
     * @param type a {@link android.media.MediaPlayer.TrackInfo} track type
     * @return the index of the selected track of that type, or -1
     */
    int getSelectedTrack(int type);

    void selectTrack(int index);
}
