/*
 * Mirrors a native text track from the bridge as an InternalTextTrack. The constructor takes a
 * snapshot of the track's attributes and converts its cue list and active-cue list into wrapper
 * cues. Mode is not copied: an anonymous Adapter reads and writes it directly on the bridge. After
 * construction the track listens to the bridge. Added cues are wrapped, while removal, enter and
 * exit events are matched to existing wrappers by uid through findCue before being passed to the
 * parent.
 */
package com.valsafen.android.internal.texttrack2;

import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.core.player.track.texttrack.DateRangeCueBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackCueBridge;
import com.valsafen.android.internal.cuelist.CueList;
import com.valsafen.android.internal.player.track.texttrack.InternalTextTrack;

import java.util.List;

public class TextTrackImpl extends InternalTextTrack implements TextTrackBridge.EventsListener, InternalTextTrack.Adapter {

    private final TextTrackBridge textTrackBridge;

    public TextTrackImpl(TextTrackBridge textTrackBridge) {
        super(
                textTrackBridge.getId(),
                textTrackBridge.getUid(),
                textTrackBridge.getLabel(),
                textTrackBridge.getLanguage(),
                textTrackBridge.getKind(),
                textTrackBridge.getInBandMetadataTrackDispatchType(),
                TextTrackReadyState.from(textTrackBridge.getReadyState()),
                TextTrackType.from(textTrackBridge.getType()),
                toCueList(textTrackBridge.getCues()),
                toCueList(textTrackBridge.getActiveCues()),
                textTrackBridge.getSource(),
                textTrackBridge.isForced(),
                new Adapter() {
                    @Override
                    public void setMode(TextTrackMode mode) {
                        // Mode crosses the bridge as the enum constant's name and is parsed back
                        // with TextTrackMode.from.
                        textTrackBridge.setMode(mode.name());
                    }

                    @Override
                    public TextTrackMode getMode() {
                        return TextTrackMode.from(textTrackBridge.getMode());
                    }
                }
        );
        this.textTrackBridge = textTrackBridge;
        // Listening starts only once the field is set and both cue lists are built.
        this.textTrackBridge.setEventsListener(this);
    }

    public static CueList toCueList(List<TextTrackCueBridge> cues) {
        CueList cueList = new CueList();
        for (TextTrackCueBridge cue : cues) {
            // Each cue is wrapped according to its runtime class, so one list can mix date-range
            // and plain cues.
            if (cue instanceof DateRangeCueBridge) {
                cueList.add(new DateRangeCueImpl((DateRangeCueBridge) cue));
            } else {
                cueList.add(new TextTrackCueImpl(cue));
            }
        }
        return cueList;
    }

    // TextTrackBridge.EventsListener

    @Override
    public void onAddCue(TextTrackCueBridge textTrackCue) {
        // Here the choice follows the track type, not the cue class: on a DATERANGE track each
        // added cue must be a DateRangeCueBridge, or the cast throws ClassCastException.
        if (getType() == TextTrackType.DATERANGE) {
            addCue(new DateRangeCueImpl((DateRangeCueBridge) textTrackCue));
        } else {
            addCue(new TextTrackCueImpl(textTrackCue));
        }
    }

    @Override
    public void onRemoveCue(TextTrackCueBridge textTrackCue) {
        // If no cue with that uid is held, findCue returns null, and removeCue receives that null.
        removeCue(findCue(textTrackCue.getUid()));
    }

    @Override
    public void onEnterCue(TextTrackCueBridge textTrackCue) {
        enterCue(findCue(textTrackCue.getUid()));
    }

    @Override
    public void onExitCue(TextTrackCueBridge textTrackCue) {
        exitCue(findCue(textTrackCue.getUid()));
    }

    @Override
    public void onCueChange() {
        cueChange();
    }

    @Override
    public void onChange() {
        change();
    }

    /**
     * Scans the current cues one by one by uid; returns null when the list is null or holds no
     * match.
     */
    public final TextTrackCue findCue(long uid) {
        if (getCues() != null) {
            for (TextTrackCue cue : getCues()) {
                if (uid == cue.getUid()) {
                    return cue;
                }
            }
        }
        return null;
    }

}
