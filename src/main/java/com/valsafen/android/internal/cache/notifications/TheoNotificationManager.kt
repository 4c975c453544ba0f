/*
 * Posts and cancels notifications by integer id, and fixes the channel id string those
 * notifications are posted under.
 */
package com.valsafen.android.internal.cache.notifications

import android.app.Notification

internal interface TheoNotificationManager {
    fun notify(progressNotificationId: Int, notification: Notification)
    fun cancel(notificationId: Int)

    companion object {
        const val CHANNEL_ID = "valsafen_mediadownloader"
    }
}
