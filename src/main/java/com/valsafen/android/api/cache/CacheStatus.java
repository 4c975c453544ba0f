package com.valsafen.android.api.cache;

/**
 * Whether the cache has read its stored tasks.
 */
public enum CacheStatus {
    UNINITIALISED,
    INITIALISED
}
