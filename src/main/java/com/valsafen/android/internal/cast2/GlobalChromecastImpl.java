package com.valsafen.android.internal.cast2;

import android.app.Activity;

import androidx.mediarouter.app.MediaRouteChooserDialog;

import com.google.android.gms.cast.framework.CastContext;
import com.valsafen.android.internal.activity.LastResumedActivityTracker;
import com.valsafen.android.internal.common.TheoLog;

/**
 * Chromecast state shared by all player views: starting a cast session lets the user pick a receiver in the
 * media route chooser of the last resumed activity.
 */
public class GlobalChromecastImpl {

    private static GlobalChromecastImpl instance;

    public static synchronized GlobalChromecastImpl getInstance() {
        if (instance == null) {
            instance = new GlobalChromecastImpl();
        }
        return instance;
    }

    /**
     * Shows the route chooser; the callback runs once it is closed, whether a receiver was picked or not (the
     * cast framework reports the session that starts).
     */
    public void startSession(Runnable onChooserClosed) {
        LastResumedActivityTracker tracker = LastResumedActivityTracker.getInstance();
        Activity activity = tracker != null ? tracker.getLastResumedActivity() : null;
        if (activity == null) {
            TheoLog.logWarning("THEO_Chromecast", "No activity to show the cast route chooser in");
            onChooserClosed.run();
            return;
        }
        MediaRouteChooserDialog dialog = new MediaRouteChooserDialog(activity);
        dialog.setRouteSelector(CastContext.getSharedInstance(activity).getMergedSelector());
        dialog.setOnDismissListener(closed -> onChooserClosed.run());
        dialog.show();
    }

    /**
     * Nothing is cast by a player started in the manual strategy beyond its own session, which the cast framework
     * ends; the player views leave it on their own state change.
     */
    public void exitConnectedManualPlayers() {
    }
}
