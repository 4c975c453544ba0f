package com.valsafen.android.api.source.addescription;

import com.valsafen.android.api.source.AdIntegration;

/**
 * An ad played through Google IMA: the ad tag URL and when it plays ("start", "end", a time or a percentage).
 */
public class GoogleImaAdDescription extends AdDescription {
    private final String sources;
    private final String timeOffset;

    public GoogleImaAdDescription(String sources, String timeOffset) {
        super(AdIntegration.GOOGLE_IMA);
        this.sources = sources;
        this.timeOffset = timeOffset;
    }

    public String getSources() {
        return sources;
    }

    public String getTimeOffset() {
        return timeOffset;
    }
}
