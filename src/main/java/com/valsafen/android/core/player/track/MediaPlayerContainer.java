package com.valsafen.android.core.player.track;

/**
 * The view the player's JavaScript core renders into, whose size it reads.
 */
public interface MediaPlayerContainer {
    int getWidth();

    int getHeight();
}
