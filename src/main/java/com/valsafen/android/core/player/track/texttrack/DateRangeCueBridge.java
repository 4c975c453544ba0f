/*
 * Extends a text track cue with date-range data: start and end dates as boxed Longs that may be
 * null, durations, SCTE-35 strings, an end-on-next flag, and class and custom attributes.
 */
package com.valsafen.android.core.player.track.texttrack;

public interface DateRangeCueBridge extends TextTrackCueBridge {

    Long getStartDate();

    Long getEndDate();

    Double getDuration();

    Double getPlannedDuration();

    String getScte35Cmd();

    String getScte35In();

    String getScte35Out();

    boolean isEndOnNext();

    String getAttributeClass();

    String getCustomAttributes();
}
