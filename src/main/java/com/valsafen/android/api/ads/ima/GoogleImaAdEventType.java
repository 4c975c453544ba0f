package com.valsafen.android.api.ads.ima;

import com.valsafen.android.api.event.EventType;

import java.util.Locale;

/**
 * The types of the ad events of Google IMA, one for each IMA ad event type.
 */
public enum GoogleImaAdEventType implements EventType<GoogleImaAdEvent> {
    AD_BREAK_ENDED,
    AD_BREAK_FETCH_ERROR,
    AD_BREAK_READY,
    AD_BREAK_STARTED,
    AD_BUFFERING,
    AD_ERROR,
    AD_PERIOD_ENDED,
    AD_PERIOD_STARTED,
    AD_PROGRESS,
    ALL_ADS_COMPLETED,
    CLICKED,
    COMPLETED,
    CONTENT_PAUSE_REQUESTED,
    CONTENT_RESUME_REQUESTED,
    CUEPOINTS_CHANGED,
    FIRST_QUARTILE,
    ICON_FALLBACK_IMAGE_CLOSED,
    ICON_TAPPED,
    LOADED,
    LOG,
    MIDPOINT,
    PAUSED,
    RESUMED,
    SKIPPABLE_STATE_CHANGED,
    SKIPPED,
    STARTED,
    TAPPED,
    THIRD_QUARTILE;

    @Override
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
