package com.altavex.smartstreaming;

/** States of the player, as SmartStreaming follows them. */
public enum MMPlayerState {
    PLAYING,
    PAUSED,
    STOPPED
}
