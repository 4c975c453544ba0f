package com.altavex.smartstreaming;

/** Metrics whose value the integration may give instead of the SDK's own measure. */
public enum MMOverridableMetric {
    Latency,
    ServerAddress,
    DurationWatched,
    CDN
}
