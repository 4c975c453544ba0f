package com.valsafen.android.api.cache;

/**
 * The state of a caching task.
 */
public enum CachingTaskStatus {
    /** Not caching (not started yet, or paused). */
    IDLE,
    LOADING,
    DONE,
    ERROR,
    /** Removed, or expired. */
    EVICTED
}
