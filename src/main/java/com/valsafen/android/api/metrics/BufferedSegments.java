package com.valsafen.android.api.metrics;

/**
 * The segments the player has buffered.
 */
public interface BufferedSegments {
}
