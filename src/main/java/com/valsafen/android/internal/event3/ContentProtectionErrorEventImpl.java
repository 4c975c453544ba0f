/*
 * Player event that wraps a ContentProtectionException so listeners can read it through
 * getErrorObject; the type and timestamp are passed up to PlayerEventBase.
 */
package com.valsafen.android.internal.event3;

import com.valsafen.android.api.error.ContentProtectionException;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ContentProtectionErrorEvent;

import java.util.Date;

/**
 * @hidden
 */
public class ContentProtectionErrorEventImpl extends PlayerEventBase<ContentProtectionErrorEvent> implements ContentProtectionErrorEvent {
    private final ContentProtectionException error;

    /**
     * The exception is kept by reference and returned as is, so a null argument yields a null
     * error object.
     */
    public ContentProtectionErrorEventImpl(EventType<ContentProtectionErrorEvent> type, Date timestamp, ContentProtectionException error) {
        super(type, timestamp);
        this.error = error;
    }

    @Override
    public ContentProtectionException getErrorObject() {
        return this.error;
    }
}
