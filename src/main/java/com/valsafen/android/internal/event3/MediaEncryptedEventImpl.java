/*
 * Player event carrying the playback position and two strings, an init data type and the init
 * data, each returned unchanged by its getter.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.MediaEncryptedEvent;

import java.util.Date;

/**
 * @hidden
 */
public class MediaEncryptedEventImpl extends PlayerEventBase<MediaEncryptedEvent> implements MediaEncryptedEvent {
    private final double currentTime;
    private final String initDataType;
    private final String initData;

    /**
     * The two strings follow currentTime in the order initDataType, then initData; swapping them
     * at a call site still compiles but crosses the two getters.
     */
    public MediaEncryptedEventImpl(EventType<MediaEncryptedEvent> type, Date timestamp, double currentTime, String initDataType, String initData) {
        super(type, timestamp);
        this.currentTime = currentTime;
        this.initDataType = initDataType;
        this.initData = initData;
    }

    @Override
    public double getCurrentTime() {
        return this.currentTime;
    }

    @Override
    public String getInitData() {
        return this.initData;
    }

    @Override
    public String getInitDataType() {
        return this.initDataType;
    }
}
