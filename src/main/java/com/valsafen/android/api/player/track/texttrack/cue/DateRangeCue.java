package com.valsafen.android.api.player.track.texttrack.cue;

import java.util.Map;

/**
 * A cue of an HLS EXT-X-DATERANGE tag.
 */
public interface DateRangeCue extends TextTrackCue {

    /**
     * The X- attributes of the tag.
     */
    interface CustomAttributes {
        Double getDouble(String key);

        String getString(String key);

        byte[] getBytes(String key);

        Map<String, Object> asMap();
    }
}
