package com.valsafen.android.internal.cue;

import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEvent;
import com.valsafen.android.api.event.track.texttrack.texttrackcue.TextTrackCueEventTypes;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventDispatcher2;
import com.valsafen.android.internal.texttrackcue.EnterEventImpl;
import com.valsafen.android.internal.texttrackcue.ExitEventImpl;
import com.valsafen.android.internal.texttrackcue.UpdateEventImpl;

import org.json.JSONObject;

import java.util.Date;

/**
 * A cue of a text track; dispatches the events of {@link TextTrackCueEventTypes} when it is entered, exited or
 * updated. Its times are in seconds.
 */
public class TextTrackCueImpl extends EventDispatcher2<TextTrackCueEvent> implements TextTrackCue {
    private final String id;
    private final long uid;
    protected double startTime;
    protected double endTime;
    private final JSONObject content;

    public TextTrackCueImpl(String id, long uid, double startTime, double endTime, JSONObject content) {
        this.id = id;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.content = content;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    @Override
    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }

    @Override
    public JSONObject getContent() {
        return content;
    }

    public void enter() {
        dispatchEvent(new EnterEventImpl(TextTrackCueEventTypes.ENTER, new Date(), this));
    }

    public void exit() {
        dispatchEvent(new ExitEventImpl(TextTrackCueEventTypes.EXIT, new Date(), this));
    }

    public void update() {
        dispatchEvent(new UpdateEventImpl(TextTrackCueEventTypes.UPDATE, new Date(), this));
    }

    @Override
    public String toString() {
        return "TextTrackCue{id=" + id + ", uid=" + uid + ", startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
