/*
 * Player event with its type fixed to PlayerEventTypes.ERROR, wrapping a ValsaFenException that
 * getErrorObject returns.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.error.ValsaFenException;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;

import java.util.Date;

/**
 * @hidden
 */
public class ErrorEventImpl extends PlayerEventBase<ErrorEvent> implements ErrorEvent {
    private final ValsaFenException error;

    /**
     * The exception is stored by reference with no null check, so getErrorObject may return null.
     */
    public ErrorEventImpl(Date timestamp, ValsaFenException error) {
        super(PlayerEventTypes.ERROR, timestamp);
        this.error = error;
    }

    @Override
    public ValsaFenException getErrorObject() {
        return this.error;
    }
}
