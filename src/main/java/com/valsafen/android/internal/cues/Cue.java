package com.valsafen.android.internal.cues;

/**
 * A subtitle cue: its text, and the id it has in the subtitle it was read from (null for cues made for display).
 */
public class Cue {

    public final String id;
    public final CharSequence text;

    public Cue(String id, CharSequence text) {
        this.id = id;
        this.text = text;
    }

    public Cue(CharSequence text) {
        this(null, text);
    }
}
