/*
 * Player event fixed to PlayerEventTypes.TIMEUPDATE, holding the playback position and a separate
 * Date for the program date time, which is distinct from the event timestamp.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.TimeUpdateEvent;

import java.util.Date;

/**
 * @hidden
 */
public class TimeUpdateEventImpl extends PlayerEventBase<TimeUpdateEvent> implements TimeUpdateEvent {
    private final double currentTime;
    private final Date currentProgramDateTime;

    /**
     * The program date Date is stored by reference, so getCurrentProgramDateTime returns that same
     * object, or null if null was passed.
     */
    public TimeUpdateEventImpl(Date timestamp, double currentTime, Date currentProgramDateTime) {
        super(PlayerEventTypes.TIMEUPDATE, timestamp);
        this.currentTime = currentTime;
        this.currentProgramDateTime = currentProgramDateTime;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }

    @Override
    public Date getCurrentProgramDateTime() {
        return this.currentProgramDateTime;
    }
}
