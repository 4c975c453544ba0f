/*
 * Player event carrying a SourceDescription, with the caller's type and timestamp held by
 * PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.SourceChangeEvent;
import com.valsafen.android.api.source.SourceDescription;

import java.util.Date;

/**
 * @hidden
 */
public class SourceChangeEventImpl extends PlayerEventBase<SourceChangeEvent> implements SourceChangeEvent {
    private final SourceDescription sourceDescription;

    /**
     * The description is kept by reference, so getSource returns the same object, and a null
     * argument yields null.
     */
    public SourceChangeEventImpl(EventType<SourceChangeEvent> type, Date timestamp, SourceDescription source) {
        super(type, timestamp);
        this.sourceDescription = source;
    }

    @Override
    public SourceDescription getSource() { return this.sourceDescription; }
}
