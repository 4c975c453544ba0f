package com.valsafen.android.api.cache;

import java.util.Date;

/**
 * What a caching task caches: how much of the source ("100%", or seconds), until when it is kept, and the bandwidth of
 * the qualities to cache.
 */
public class CachingParameters {
    private final String amount;
    private final Date expirationDate;
    private final Long bandwidth;

    public CachingParameters(String amount, Date expirationDate, Long bandwidth) {
        this.amount = amount;
        this.expirationDate = expirationDate;
        this.bandwidth = bandwidth;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }
}
