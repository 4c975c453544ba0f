package com.valsafen.android.internal.castevents;

import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.CastStateChangeEvent;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public class CastStateChangeEvent2 extends BaseEvent<CastStateChangeEvent> implements CastStateChangeEvent {
    private final PlayerCastState state;

    public CastStateChangeEvent2(EventType<CastStateChangeEvent> type, Date date, PlayerCastState state) {
        super(type, date);
        this.state = state;
    }

    @Override
    public PlayerCastState getState() {
        return state;
    }
}
