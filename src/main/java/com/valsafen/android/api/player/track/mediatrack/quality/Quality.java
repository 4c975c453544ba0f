package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * A quality (representation) of a media track.
 */
public interface Quality {
    String getId();

    int getUid();

    String getName();

    long getBandwidth();

    String getCodecs();
}
