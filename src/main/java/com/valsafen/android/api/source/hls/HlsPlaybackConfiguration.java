package com.valsafen.android.api.source.hls;

/**
 * How an HLS source is played; handed to the player's core with the source.
 */
public class HlsPlaybackConfiguration {
}
