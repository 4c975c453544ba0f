/*
 * Base for text track sources; its static counters are shared across all subclass instances, so
 * ids keep rising from track to track.
 */
package com.valsafen.android.internal.sideload;

import com.valsafen.android.internal.player.track.texttrack.InternalTextTrack;

public abstract class TextTrackSource {
    protected static int trackId = 0;
    protected static int trackUid = 9999;
    protected static long cueUid = 0;

    public abstract InternalTextTrack getTextTrack();

    public abstract void destroy();
}
