package com.valsafen.android.api.source.dash;

/**
 * How a DASH source is played; handed to the player's core with the source.
 */
public class DashPlaybackConfiguration {
}
