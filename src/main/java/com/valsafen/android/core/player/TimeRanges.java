package com.valsafen.android.core.player;

/**
 * Time ranges (buffered, played, seekable) as the player's JavaScript core gives them, in seconds.
 */
public interface TimeRanges {
    int getLength();

    double getStart(int index);

    double getEnd(int index);
}
