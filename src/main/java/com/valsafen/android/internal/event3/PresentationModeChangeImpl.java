/*
 * Player event carrying a PresentationMode, returned unchanged by getPresentationMode, with the
 * type and timestamp held by PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PresentationModeChange;
import com.valsafen.android.api.player.PresentationMode;

import java.util.Date;

/**
 * @hidden
 */
public class PresentationModeChangeImpl  extends PlayerEventBase<PresentationModeChange>  implements PresentationModeChange {
    private final PresentationMode presentationMode;
    /**
     * The caller chooses the event type, and the mode is stored by reference without a null check.
     */
    public PresentationModeChangeImpl(EventType<PresentationModeChange> type, Date timestamp, PresentationMode presentationMode) {
        super(type, timestamp);
        this.presentationMode = presentationMode;
    }

    @Override
    public PresentationMode getPresentationMode() {
        return this.presentationMode;
    }
}
