/*
 * Player event carrying a duration along with the type and timestamp kept by PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DurationChangeEvent;

import java.util.Date;

/**
 * @hidden
 */
public class DurationChangeEventImpl extends PlayerEventBase<DurationChangeEvent> implements DurationChangeEvent {
    /**
     * The field is a boxed Double rather than a double, so the duration may be null, and
     * getDuration returns it without unboxing.
     */
    private final Double duration;

    public DurationChangeEventImpl(EventType<DurationChangeEvent> type, Date timestamp, Double duration) {
        super(type, timestamp);
        this.duration = duration;
    }

    @Override
    public Double getDuration() {
        return duration;
    }
}
