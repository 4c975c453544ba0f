package com.valsafen.android.api.settings;

/**
 * The playback settings shared by all players, given by {@link com.valsafen.android.api.ValsaFenGlobal#getPlaybackSettings()}.
 */
public interface PlaybackSettings {
}
