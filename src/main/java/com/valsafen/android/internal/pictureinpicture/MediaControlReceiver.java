/*
 * Receives the broadcasts sent by the play and pause buttons of the picture-in-picture window and
 * forwards them to the player of the view that its PiPViewHelper wraps.
 */
package com.valsafen.android.internal.pictureinpicture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsafen.android.internal.common.TheoLog;

public class MediaControlReceiver extends BroadcastReceiver {

    final PiPViewHelper pipViewHelper;

    public MediaControlReceiver(PiPViewHelper pipViewHelper) {
        this.pipViewHelper = pipViewHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // The codes match PiPViewHelper's ACTION_PLAY (0) and ACTION_PAUSE (1); a missing extra
        // yields -1, and that or any other code falls through the switch with no effect.
        int action = intent.getIntExtra("EXTRA_ACTION", -1);
        switch (action) {
            case 1:
                TheoLog.logVerbose("THEO_PictureInPicture", "Calling pause on PiP window");
                PiPViewHelper.getValsafenView(pipViewHelper).getPlayer().pause();
                break;
            case 0:
                TheoLog.logVerbose("THEO_PictureInPicture", "Calling play on PiP window");
                PiPViewHelper.getValsafenView(pipViewHelper).getPlayer().play();
                break;
        }
    }
}
