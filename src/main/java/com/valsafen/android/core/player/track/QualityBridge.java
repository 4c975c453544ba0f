package com.valsafen.android.core.player.track;

/**
 * Core bridge interface for a quality of a media track.
 */
public interface QualityBridge {
    String getId();

    int getUid();

    String getName();

    long getBandwidth();

    String getCodecs();
}
