/*
 * Forwards every broadcast it receives, with its context and intent, to
 * WorkerHelperKt.callNotificationEventWorker, doing no work itself.
 */
package core2.maz.com.core2.features.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import core2.maz.com.core2.features.workmanager.WorkerHelperKt;

public class NotificationEventServiceReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context aContext, Intent aIntent) {
        WorkerHelperKt.callNotificationEventWorker(aContext, aIntent);
    }
}
