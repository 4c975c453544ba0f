package com.valsafen.android.internal.analytics;

/**
 * Event types, each with its numeric id.
 */
public enum EventType2 {

    /**
     * Event marking a new impression.
     */
    NEW_IMPRESSION(1),


    VALSAFEN_ERROR(4),

    /**
     * The player license is invalid.
     */
    VALSAFEN_INVALID_LICENSE(5);

    private final int id;

    /**
     * Returns a new array on each call, so callers may change it. A new constant must be added
     * here too.
     */
    public static final EventType2[] getAll() {
        return new EventType2[]{NEW_IMPRESSION, VALSAFEN_ERROR, VALSAFEN_INVALID_LICENSE };
    }

    EventType2(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }
}
