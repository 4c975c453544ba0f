package com.valsafen.android.internal.subtitle;

import com.valsafen.android.internal.cues.Cue;
import com.valsafen.android.internal.webvtt.TimedCue;

import java.util.ArrayList;
import java.util.List;

/**
 * The cues of a parsed subtitle. A cue without times is shown at any time.
 */
public class SubtitleDocument {

    private final List<Cue> cues;

    public SubtitleDocument(List<Cue> cues) {
        this.cues = cues;
    }

    /**
     * The cues shown at the given time, in microseconds, in document order.
     */
    public List<Cue> cuesAt(long timeUs) {
        List<Cue> result = new ArrayList<>();
        for (Cue cue : cues) {
            if (!(cue instanceof TimedCue) || ((TimedCue) cue).isActiveAt(timeUs)) {
                result.add(cue);
            }
        }
        return result;
    }

    /**
     * Same as {@link #cuesAt(long)}, under the name the decoders' callers use.
     */
    public List<Cue> getCues(long timeUs) {
        return cuesAt(timeUs);
    }
}
