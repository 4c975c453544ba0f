/*
 * Player event carrying a media track type string alongside the type and timestamp kept by
 * PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ContentProtectionSuccessEvent;

import java.util.Date;

/**
 * @hidden
 */
public class ContentProtectionSuccessEventImpl extends PlayerEventBase<ContentProtectionSuccessEvent> implements ContentProtectionSuccessEvent {
    private final String mediaTrackType;

    /**
     * The track type string is stored without checks, so null or empty values reach
     * getMediaTrackType unchanged.
     */
    public ContentProtectionSuccessEventImpl(EventType<ContentProtectionSuccessEvent> type, Date timestamp, String mediaTrackType) {
        super(type, timestamp);
        this.mediaTrackType = mediaTrackType;
    }

    @Override
    public String getMediaTrackType() {
        return this.mediaTrackType;
    }
}
