package com.valsafen.android.internal.player.track.texttrack;

import com.valsafen.android.api.event.track.texttrack.TextTrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.cuelist.CueList;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.texttrackevent.AddCueEventImpl;
import com.valsafen.android.internal.texttrackevent.ChangeEventImpl;
import com.valsafen.android.internal.texttrackevent.EnterCueEventImpl;
import com.valsafen.android.internal.texttrackevent.ExitCueEventImpl;
import com.valsafen.android.internal.texttrackevent.RemoveCueEventImpl;

import java.util.Date;

/**
 * A text track of the player: its cues and active cues, and the events of
 * {@link com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes} as they change. Its mode is kept by
 * its {@link Adapter}, the source of the track (the JavaScript core, the media player or a side-loaded file).
 */
public class InternalTextTrack extends EventDispatcher2<TextTrackEvent> implements TextTrack {

    /**
     * The source of a text track, which decides its mode.
     */
    public interface Adapter {
        void setMode(TextTrackMode mode);

        TextTrackMode getMode();
    }

    private final String id;
    private final int uid;
    private final String label;
    private final String language;
    private final String kind;
    private final String inBandMetadataTrackDispatchType;
    private final TextTrackReadyState readyState;
    private final TextTrackType type;
    private final CueList cues;
    private final CueList activeCues;
    private final String source;
    private final boolean forced;
    private final Adapter adapter;

    public InternalTextTrack(String id, int uid, String label, String language, String kind,
                             String inBandMetadataTrackDispatchType, TextTrackReadyState readyState, TextTrackType type,
                             CueList cues, CueList activeCues, String source, boolean forced, Adapter adapter) {
        this.id = id;
        this.uid = uid;
        this.label = label;
        this.language = language;
        this.kind = kind;
        this.inBandMetadataTrackDispatchType = inBandMetadataTrackDispatchType;
        this.readyState = readyState;
        this.type = type;
        this.cues = cues;
        this.activeCues = activeCues;
        this.source = source;
        this.forced = forced;
        this.adapter = adapter;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKind() {
        return kind;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    public String getInBandMetadataTrackDispatchType() {
        return inBandMetadataTrackDispatchType;
    }

    public TextTrackReadyState getReadyState() {
        return readyState;
    }

    @Override
    public TextTrackType getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public boolean isForced() {
        return forced;
    }

    @Override
    public TextTrackMode getMode() {
        return adapter.getMode();
    }

    @Override
    public void setMode(TextTrackMode mode) {
        adapter.setMode(mode);
    }

    public CueList getCues() {
        return cues;
    }

    public CueList getActiveCues() {
        return activeCues;
    }

    public void addCue(TextTrackCue cue) {
        if (cue == null || cues.contains(cue)) {
            return;
        }
        cues.add(cue);
        dispatchEvent(new AddCueEventImpl(new Date(), cue, this));
    }

    public void removeCue(TextTrackCue cue) {
        if (cue == null || !cues.remove(cue)) {
            return;
        }
        activeCues.remove(cue);
        dispatchEvent(new RemoveCueEventImpl(new Date(), cue));
    }

    public void enterCue(TextTrackCue cue) {
        if (cue == null || activeCues.contains(cue)) {
            return;
        }
        activeCues.add(cue);
        dispatchEvent(new EnterCueEventImpl(new Date(), cue));
    }

    public void exitCue(TextTrackCue cue) {
        if (cue == null || !activeCues.remove(cue)) {
            return;
        }
        dispatchEvent(new ExitCueEventImpl(new Date(), cue));
    }

    /**
     * The set of active cues changed; the events of their entering and exiting have told it already.
     */
    public void cueChange() {
    }

    /**
     * The mode of the track changed.
     */
    public void change() {
        dispatchEvent(new ChangeEventImpl(new Date(), this));
    }

    @Override
    public String toString() {
        return "TextTrack{id=" + id + ", uid=" + uid + ", kind=" + kind + ", label=" + label + ", language=" + language + ", type=" + type + "}";
    }
}
