package com.valsafen.android.internal.cuelist;

import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cues, or the active cues, of a text track. Cues may be removed while the list is iterated.
 */
public class CueList extends CopyOnWriteArrayList<TextTrackCue> {
}
