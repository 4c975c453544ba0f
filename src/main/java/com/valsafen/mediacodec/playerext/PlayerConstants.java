package com.valsafen.mediacodec.playerext;

/**
 * Constants of the players and their threads.
 */
interface PlayerConstants {
    /**
     * The message that runs one step of a player's loop (decode, render).
     */
    int MESSAGE_PROCESS = 2222;
}
