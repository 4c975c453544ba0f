/*
 * Mirrors a generic native text-track cue. The constructor copies the id, uid, start and end
 * times, and the cue content parsed as JSON, into the parent class, then listens to the bridge.
 * Bridge enter, exit and update events are forwarded to the parent, and the local setters push
 * start and end times back to the bridge.
 */
package com.valsafen.android.internal.texttrack2;

import com.valsafen.android.core.player.track.texttrack.TextTrackCueBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class TextTrackCueImpl extends com.valsafen.android.internal.cue.TextTrackCueImpl implements TextTrackCueBridge.EventsListener {

    private final TextTrackCueBridge textTrackCueBridge;

    public TextTrackCueImpl(TextTrackCueBridge textTrackCueBridge) {
        super(
                textTrackCueBridge.getId(),
                textTrackCueBridge.getUid(),
                textTrackCueBridge.getStartTime(),
                textTrackCueBridge.getEndTime(),
                toJson(textTrackCueBridge)
        );
        this.textTrackCueBridge = textTrackCueBridge;
        this.textTrackCueBridge.setEventsListener(this);
    }

    @Override
    public void onEnterEvent(TextTrackCueBridge textTrackCue) {
        enter();
    }

    @Override
    public void onExitEvent(TextTrackCueBridge textTrackCue) {
        exit();
    }

    @Override
    public void onUpdateEvent(TextTrackCueBridge textTrackCue) {
        // This reads from the callback argument rather than the stored bridge; only the two times
        // are refreshed, and the content stays as first parsed.
        startTime = textTrackCue.getStartTime();
        endTime = textTrackCue.getEndTime();
        update();
    }

    @Override
    public void setStartTime(double startTime) {
        this.startTime = startTime;
        textTrackCueBridge.setStartTime(startTime);
    }

    @Override
    public void setEndTime(double endTime) {
        this.endTime = endTime;
        textTrackCueBridge.setEndTime(endTime);
    }

    public static JSONObject toJson(TextTrackCueBridge value) {
        try {
            // Content that is not valid JSON leaves the cue with null content.
            return new JSONObject(value.getContent());
        } catch (JSONException e) {
            return null;
        }
    }

}
