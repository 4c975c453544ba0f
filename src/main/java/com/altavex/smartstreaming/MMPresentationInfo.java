package com.altavex.smartstreaming;

/** The presentation the player loaded (duration in milliseconds, -1 when live). */
public class MMPresentationInfo {
    public boolean isLive;
    public long duration = -1;
}
