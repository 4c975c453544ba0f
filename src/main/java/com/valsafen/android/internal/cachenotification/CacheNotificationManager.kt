/*
 * Registers the download notification channel and passes post and cancel requests for cache
 * notifications to the platform notification service. At construction it describes the channel and
 * lets the supplied CacheNotificationsBuilder adjust it or return null. Whatever channel comes
 * back is then registered. After that, notify and cancel go straight to NotificationManagerCompat.
 */
package com.valsafen.android.internal.cachenotification

import android.app.Notification
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

import com.valsafen.android.R
import com.valsafen.android.api.cache.CacheNotificationsBuilder
import com.valsafen.android.internal.cache.notifications.TheoNotificationManager

internal class CacheNotificationManager(
    context: Context,
    notificationBuilder: CacheNotificationsBuilder,
): TheoNotificationManager {

    private val defaultImportance: Int

    private var notificationManagerCompat: NotificationManagerCompat
    init {
        // The importance is picked once from the SDK level: IMPORTANCE_NONE below API 24 and
        // IMPORTANCE_DEFAULT from API 24 on.
        defaultImportance = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            NotificationManagerCompat.IMPORTANCE_NONE
        else
            NotificationManagerCompat.IMPORTANCE_DEFAULT

        notificationManagerCompat = NotificationManagerCompat.from(context)

        notificationManagerCompat.run {
            // The channel id must match the one CacheNotifierImpl gives its NotificationCompat
            // builders. If the hook returns null, no channel is registered here.
            notificationBuilder.createNotificationChannel(
                NotificationChannelCompat.Builder(
                    "valsafen_mediadownloader",
                    defaultImportance)
                    .setName(context.getString(R.string.theo_cache_notifications_channel_name))
                    .setDescription(context.getString(R.string.theo_cache_notifications_channel_description))
            )?.build()?.let { channel -> createNotificationChannel(channel) }
        }
    }

    override fun notify(id: Int, notification: Notification) {
        notificationManagerCompat.notify(id, notification)
    }

    override fun cancel(id: Int) {
        notificationManagerCompat.cancel(id)
    }
}
