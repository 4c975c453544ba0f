/*
 * Drives system picture-in-picture for one activity and player view, and keeps the window's single
 * play or pause button in step with the player. enterPictureInPicture registers the button
 * receiver, enters PiP mode, and then attaches a listener that rebuilds and reapplies the params
 * on player state events. exitPictureInPicture detaches both. A non-null receiver field marks that
 * setup is active.
 */
package com.valsafen.android.internal.pictureinpicture;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.internal.common.TheoLog;

import java.util.ArrayList;

public class PiPViewHelper {

    /**
     * The buttons' broadcasts and the receiver's filter both use this intent action, and they must
     * match for clicks to arrive.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_ACTION = "EXTRA_ACTION";
    /**
     * These codes travel in EXTRA_ACTION, and MediaControlReceiver pauses on 1 and plays on 0.
     */
    private static final int ACTION_PLAY = 0;
    private static final int ACTION_PAUSE = 1;

    private final Activity activity;
    private final ValsaFenView valsafenView;
    private EventListener<PlayerEvent> stateChangeEventListener;
    private BroadcastReceiver broadcastReceiver;

    public PiPViewHelper(Activity activity, ValsaFenView ValsaFenView) {
        this.activity = activity;
        this.valsafenView = ValsaFenView;
    }

    public void enterPictureInPicture() {
        // Each player state event rebuilds the params so the button flips, for example from Pause
        // to Play once PAUSE fires, and pushes them to the activity.
        stateChangeEventListener = new EventListener<PlayerEvent>() {
            @Override
            public void handleEvent(PlayerEvent event) {
                PiPViewHelper.getActivity(PiPViewHelper.this).setPictureInPictureParams(buildPictureInPictureParams());
            }
        };

        broadcastReceiver = createMediaControlReceiver();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and the
        // three-argument overload exists only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android versions >= 33, register the receiver with the RECEIVER_NOT_EXPORTED flag
            activity.registerReceiver(broadcastReceiver, new IntentFilter(ACTION_MEDIA_CONTROL), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // For Android versions < 33, register the receiver normally
            activity.registerReceiver(broadcastReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
        }

        TheoLog.logVerbose("THEO_PictureInPicture", "Putting Activity into PiP Mode");
        activity.enterPictureInPictureMode(buildPictureInPictureParams());
        addStateListeners();
    }

    public void exitPictureInPicture() {
        // The receiver doubles as the setup flag, so a second call, or one without a prior enter,
        // does nothing instead of unregistering twice, which would throw.
        if (broadcastReceiver != null) {
            // Listeners are removed before the field is cleared, because removal needs the same
            // listener instance that was added.
            removeStateListeners();
            activity.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
            stateChangeEventListener = null;
        }
    }

    public PictureInPictureParams buildPictureInPictureParams() {
        ArrayList<RemoteAction> actions = new ArrayList<>();

        // Playing means neither paused nor ended. A playing player gets Pause with code 1, while a
        // paused or ended one gets Play with code 0.
        if (!valsafenView.getPlayer().isPaused() && !valsafenView.getPlayer().isEnded()) {
            actions.add(createMediaControlAction("Pause", "Pause content", ACTION_PAUSE, R.drawable.quantum_ic_pause_white_24));
        } else {
            actions.add(createMediaControlAction("Play", "Play content", ACTION_PLAY, R.drawable.quantum_ic_play_arrow_white_24));
        }

        return new PictureInPictureParams.Builder()
                .setActions(actions)
                .build();
    }

    /**
     * Call this only after enterPictureInPicture has created stateChangeEventListener. These five
     * events are the ones after which the button choice may change.
     */
    public final void addStateListeners() {
        valsafenView.getPlayer().addEventListener(PlayerEventTypes.PLAY, stateChangeEventListener);
        valsafenView.getPlayer().addEventListener(PlayerEventTypes.PLAYING, stateChangeEventListener);
        valsafenView.getPlayer().addEventListener(PlayerEventTypes.PAUSE, stateChangeEventListener);
        valsafenView.getPlayer().addEventListener(PlayerEventTypes.ENDED, stateChangeEventListener);
        valsafenView.getPlayer().addEventListener(PlayerEventTypes.SOURCECHANGE, stateChangeEventListener);
    }

    /**
     * Mirrors addStateListeners event for event; any type left out here would keep updating params
     * after exit.
     */
    public final void removeStateListeners() {
        valsafenView.getPlayer().removeEventListener(PlayerEventTypes.PLAY, stateChangeEventListener);
        valsafenView.getPlayer().removeEventListener(PlayerEventTypes.PLAYING, stateChangeEventListener);
        valsafenView.getPlayer().removeEventListener(PlayerEventTypes.PAUSE, stateChangeEventListener);
        valsafenView.getPlayer().removeEventListener(PlayerEventTypes.ENDED, stateChangeEventListener);
        valsafenView.getPlayer().removeEventListener(PlayerEventTypes.SOURCECHANGE, stateChangeEventListener);
    }

    public final RemoteAction createMediaControlAction(String title, String description, int actionId, int icon) {
        Intent intent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_ACTION, actionId);
        // Using the action id as request code keeps the play and pause PendingIntents distinct,
        // since intents that differ only in extras would otherwise match. FLAG_IMMUTABLE keeps the
        // extras fixed.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, actionId, intent, PendingIntent.FLAG_IMMUTABLE);
        Icon remoteActionIcon = Icon.createWithResource(activity, icon);
        return new RemoteAction(remoteActionIcon, title, description, pendingIntent);
    }

    public final BroadcastReceiver createMediaControlReceiver() {
        return new MediaControlReceiver(this);
    }

    public static ValsaFenView getValsafenView(PiPViewHelper pipViewHelper) {
        return pipViewHelper.valsafenView;
    }

    public static Activity getActivity(PiPViewHelper pipViewHelper) {
        return pipViewHelper.activity;
    }
}
