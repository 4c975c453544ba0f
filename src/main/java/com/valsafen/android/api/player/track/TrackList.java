package com.valsafen.android.api.player.track;

/**
 * The tracks of one kind the player has.
 */
public interface TrackList<T extends Track> extends Iterable<T> {
    int length();

    T getItem(int index);
}
