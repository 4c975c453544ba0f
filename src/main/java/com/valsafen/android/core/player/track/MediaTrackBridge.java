package com.valsafen.android.core.player.track;

import java.util.List;

/**
 * Core bridge interface for media tracks (video and audio), of which it may contain multiple
 * qualities and can target multiple of them even though only one, the 'active' quality, can be
 * played at any moment.
 */
public interface MediaTrackBridge {

    List<QualityBridge> getQualities();

    /**
     * Returns a list despite the singular name, because a track can target several qualities at
     * once.
     */
    List<QualityBridge> getTargetQuality();

    void setTargetQualities(List<QualityBridge> targetQualities);

    void clearTargetQuality();

    /**
     * Single-quality counterpart of setTargetQualities.
     */
    void setTargetQuality(QualityBridge targetQuality);

    String getId();

    int getUid();

    String getLanguage();

    String getLabel();

    String getKind();

    boolean getEnabled();

    void setEnabled(boolean enabled);

    /**
     * The one quality actually being played, whichever qualities are targeted.
     */
    QualityBridge getActiveQuality();

    void setEventsListener(MediaTrackBridge.EventsListener eventsListener);

    interface EventsListener {
        void onActiveQualityChange(QualityBridge quality);

        void onTargetQualityChange(List<QualityBridge> qualities);

        void onQualityUnavailable(QualityBridge quality);
    }
}
