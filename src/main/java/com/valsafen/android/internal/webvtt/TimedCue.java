package com.valsafen.android.internal.webvtt;

import com.valsafen.android.internal.cues.Cue;

/**
 * A cue shown from its start time until its end time, both in microseconds.
 */
public class TimedCue extends Cue {

    public final long startTime;
    public final long endTime;

    public TimedCue(String id, CharSequence text, long startTime, long endTime) {
        super(id, text);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isActiveAt(long timeUs) {
        return startTime <= timeUs && timeUs < endTime;
    }
}
