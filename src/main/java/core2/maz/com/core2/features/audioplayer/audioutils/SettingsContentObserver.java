package core2.maz.com.core2.features.audioplayer.audioutils;

import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import core2.maz.com.core2.application.MyApplication;

/**
 * Watches the system settings (where the media volume is kept) and tells the player ("player_volume") so that its
 * volume bar follows the device's buttons.
 */
public class SettingsContentObserver extends ContentObserver {

    public SettingsContentObserver(Handler handler) {
        super(handler);
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (MyApplication.getAppContext() != null) {
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(new Intent("player_volume"));
        }
    }
}
