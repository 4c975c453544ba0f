package com.valsafen.android.api.event.player;

/**
 * Dispatched when a segment can not be found.
 */
public interface SegmentNotFoundEvent extends PlayerEvent<SegmentNotFoundEvent> {
    double getSegmentStartTime();

    String getError();

    int getRetryCount();
}
