package com.valsafen.android.internal.settings;

import com.valsafen.android.api.settings.PlaybackSettings;

/**
 * The playback settings shared by all players.
 */
public class PlaybackSettingsImpl implements PlaybackSettings {
}
