package com.valsafen.android.internal.player.track.mediatrack;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

import java.util.List;

/**
 * An audio track of the player.
 */
public class AudioTrack2 extends InternalMediaTrack<AudioQuality> {

    public AudioTrack2(String id, int uid, String label, String language, String kind, List<AudioQuality> qualities,
                       List<AudioQuality> targetQualities, AudioQuality activeQuality, Adapter<AudioQuality> adapter) {
        super(id, uid, label, language, kind, qualities, targetQualities, activeQuality, adapter);
    }
}
