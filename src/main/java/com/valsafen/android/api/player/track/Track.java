package com.valsafen.android.api.player.track;

/**
 * A track of the player: an audio, video or text track.
 */
public interface Track {
    String getId();

    int getUid();

    String getKind();

    String getLabel();

    String getLanguage();
}
