package com.valsafen.android.core.player.track.texttrack;

import java.util.List;

/**
 * Core bridge interface for a text track and its cues.
 */
public interface TextTrackBridge {
    String getId();

    int getUid();

    String getLabel();

    String getLanguage();

    String getKind();

    String getInBandMetadataTrackDispatchType();

    /** 0 none, 1 loading, 2 loaded, 3 error. */
    int getReadyState();

    /** The format ("webvtt", "ttml", "cea608", "daterange"...). */
    String getType();

    List<TextTrackCueBridge> getCues();

    List<TextTrackCueBridge> getActiveCues();

    String getSource();

    boolean isForced();

    /** "disabled", "hidden" or "showing". */
    String getMode();

    void setMode(String mode);

    void setEventsListener(TextTrackBridge.EventsListener eventsListener);

    interface EventsListener {
        void onAddCue(TextTrackCueBridge cue);

        void onRemoveCue(TextTrackCueBridge cue);

        void onEnterCue(TextTrackCueBridge cue);

        void onExitCue(TextTrackCueBridge cue);

        void onCueChange();

        void onChange();
    }
}
