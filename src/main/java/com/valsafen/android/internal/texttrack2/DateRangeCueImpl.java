/*
 * Mirrors a native date-range cue from the bridge as a DateRangeCue. The constructor copies each
 * bridge value into the parent class, converting millisecond dates to Date, Base64 SCTE-35 strings
 * to bytes and custom-attribute JSON text to a JsonCustomAttributes, then registers itself as the
 * bridge's listener. Enter, exit and update callbacks from the bridge are forwarded to the
 * parent's enter, exit and update. The start and end setters write both the local field and the
 * bridge, so the two stay in step.
 */
package com.valsafen.android.internal.texttrack2;

import android.util.Base64;

import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue;
import com.valsafen.android.core.player.track.texttrack.DateRangeCueBridge;
import com.valsafen.android.core.player.track.texttrack.TextTrackCueBridge;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DateRangeCueImpl extends com.valsafen.android.internal.cue.DateRangeCueImpl implements TextTrackCueBridge.EventsListener {

    private final DateRangeCueBridge textTrackCueBridge;

    public DateRangeCueImpl(DateRangeCueBridge textTrackCueBridge) {
        super(
                textTrackCueBridge.getId(),
                textTrackCueBridge.getUid(),
                textTrackCueBridge.getStartTime(),
                textTrackCueBridge.getEndTime(),
                textTrackCueBridge.getAttributeClass(),
                toDate(textTrackCueBridge.getStartDate()),
                toDate(textTrackCueBridge.getEndDate()),
                textTrackCueBridge.getDuration(),
                textTrackCueBridge.getPlannedDuration(),
                textTrackCueBridge.isEndOnNext(),
                decodeBase64(textTrackCueBridge.getScte35Cmd()),
                decodeBase64(textTrackCueBridge.getScte35Out()),
                decodeBase64(textTrackCueBridge.getScte35In()),
                toCustomAttributes(textTrackCueBridge)
        );
        this.textTrackCueBridge = textTrackCueBridge;
        // Registration comes after the field is assigned, so a callback that arrives at once can
        // already read the bridge through it.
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
        // Only timing values are refreshed here; the class, the SCTE-35 data and the custom
        // attributes keep the values read in the constructor.
        startTime = textTrackCueBridge.getStartTime();
        endTime = textTrackCueBridge.getEndTime();
        duration = textTrackCueBridge.getDuration();
        plannedDuration = textTrackCueBridge.getPlannedDuration();
        startDate = toDate(textTrackCueBridge.getStartDate());
        endDate = toDate(textTrackCueBridge.getEndDate());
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

    public static Date toDate(Long ms) {
        // A null value means the bridge has no date and passes through as null; any other value is
        // read as epoch milliseconds.
        return ms != null ? new Date(ms) : null;
    }

    public static byte[] decodeBase64(String base64String) {
        // Null and empty input both return null rather than an empty array, so a missing SCTE-35
        // field reads as absent.
        if (base64String == null || base64String.length() == 0) {
            return null;
        }
        byte[] decodedBytes = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        return decodedBytes;
    }

    public static DateRangeCue.CustomAttributes toCustomAttributes(DateRangeCueBridge cueBridge) {
        // Malformed custom-attribute JSON gives null attributes instead of making cue creation
        // fail.
        try {
            return new JsonCustomAttributes(new JSONObject(cueBridge.getCustomAttributes()));
        } catch (JSONException e) {
            return null;
        }
    }

}
