package com.valsafen.android.internal.castevents;

import com.valsafen.android.api.cast.chromecast.CastError;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.chromecast.CastErrorEvent;
import com.valsafen.android.internal.event.BaseEvent;

import java.util.Date;

public class ChromecastErrorEvent extends BaseEvent<CastErrorEvent> implements CastErrorEvent {
    private final CastError error;

    public ChromecastErrorEvent(EventType<CastErrorEvent> type, Date date, CastError error) {
        super(type, date);
        this.error = error;
    }

    @Override
    public CastError getError() {
        return error;
    }
}
