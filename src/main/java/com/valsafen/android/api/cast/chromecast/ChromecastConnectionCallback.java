package com.valsafen.android.api.cast.chromecast;

import com.valsafen.android.api.source.SourceDescription;

/**
 * Lets the app choose the source played when casting starts or stops; returning null keeps the current source.
 */
public interface ChromecastConnectionCallback {
    /** A cast session is started; returns the source the receiver plays. */
    SourceDescription onStart(SourceDescription source);

    /** The cast session stops; returns the source the player plays again. */
    SourceDescription onStop(SourceDescription source);

    /** The player joins a running cast session; returns the source the receiver plays, or null to keep its own. */
    SourceDescription onJoin(SourceDescription source);

    /** The player leaves the cast session; returns the source the player plays again. */
    SourceDescription onLeave(SourceDescription source);
}
