package core2.maz.com.core2.features.audioplayer.audioutils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tells the screens that show tracks (podcast lists and details) and the audio service what the player does, by
 * local broadcasts: "player_play", "player_pause", "player_progress", "player_complete" and "player_kill".
 */
public class GlobalPlayerManager {

    public static void sendPlayPlayer(Context context, String identifier) {
        send(context, new Intent("player_play").putExtra("keyIdentifier", identifier));
    }

    public static void sendPausePlayer(Context context) {
        send(context, new Intent("player_pause"));
    }

    public static void sendPlayerProgress(Context context, String identifier, int progress, int remainingTime) {
        send(context, new Intent("player_progress").putExtra("keyIdentifier", identifier)
                .putExtra("keyProgress", progress).putExtra("keyRemaining", remainingTime));
    }

    public static void sendItemComplete(Context context, String identifier) {
        send(context, new Intent("player_complete").putExtra("keyIdentifier", identifier));
    }

    /**
     * Stops the player: the track of this identifier if it is the one playing, or whatever plays when it is empty.
     */
    public static void sendRemovePlayer(Context context, String identifier) {
        send(context, new Intent("player_kill").putExtra("keyIdentifier", identifier));
    }

    private static void send(Context context, Intent intent) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
