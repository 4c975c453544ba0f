package com.valsafen.android.internal.cue;

import com.valsafen.android.api.player.track.texttrack.cue.DateRangeCue;

import java.util.Date;

/**
 * A cue of an HLS EXT-X-DATERANGE tag: its dates and durations, its SCTE-35 messages and its X- attributes.
 */
public class DateRangeCueImpl extends TextTrackCueImpl implements DateRangeCue {
    private final String attributeClass;
    protected Date startDate;
    protected Date endDate;
    protected Double duration;
    protected Double plannedDuration;
    private final boolean endOnNext;
    private final byte[] scte35Cmd;
    private final byte[] scte35Out;
    private final byte[] scte35In;
    private final CustomAttributes customAttributes;

    public DateRangeCueImpl(String id, long uid, double startTime, double endTime, String attributeClass, Date startDate,
                            Date endDate, Double duration, Double plannedDuration, boolean endOnNext, byte[] scte35Cmd,
                            byte[] scte35Out, byte[] scte35In, CustomAttributes customAttributes) {
        super(id, uid, startTime, endTime, null);
        this.attributeClass = attributeClass;
        this.startDate = startDate;
        this.endDate = endDate;
        this.duration = duration;
        this.plannedDuration = plannedDuration;
        this.endOnNext = endOnNext;
        this.scte35Cmd = scte35Cmd;
        this.scte35Out = scte35Out;
        this.scte35In = scte35In;
        this.customAttributes = customAttributes;
    }

    public String getAttributeClass() {
        return attributeClass;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Double getDuration() {
        return duration;
    }

    public Double getPlannedDuration() {
        return plannedDuration;
    }

    public boolean isEndOnNext() {
        return endOnNext;
    }

    public byte[] getScte35Cmd() {
        return scte35Cmd;
    }

    public byte[] getScte35Out() {
        return scte35Out;
    }

    public byte[] getScte35In() {
        return scte35In;
    }

    public CustomAttributes getCustomAttributes() {
        return customAttributes;
    }
}
