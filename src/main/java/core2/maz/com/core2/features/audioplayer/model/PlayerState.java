package core2.maz.com.core2.features.audioplayer.model;

/**
 * What the audio player's bar shows: the small bar or the full player, and whether the audio is locked.
 */
public enum PlayerState {
    LOCKED,
    UNLOCKED,
    FULL,
    SMALL
}
