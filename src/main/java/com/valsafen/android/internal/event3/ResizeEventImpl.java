/*
 * Player event fixed to PlayerEventTypes.RESIZE, recording the playback position together with an
 * integer width and height.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.ResizeEvent;

import java.util.Date;

/**
 * @hidden
 */
public class ResizeEventImpl extends PlayerEventBase<ResizeEvent> implements ResizeEvent {
    private final double currentTime;
    private final int width;
    private final int height;

    /**
     * Width comes before height and both are ints, so swapped arguments still compile: (ts, 3.0,
     * 1920, 1080) makes getWidth return 1920 and getHeight 1080, and no sign check is made.
     */
    public ResizeEventImpl(Date timestamp, double currentTime, int width, int height) {
        super(PlayerEventTypes.RESIZE, timestamp);
        this.currentTime = currentTime;
        this.width = width;
        this.height = height;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }
}
