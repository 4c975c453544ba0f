/*
 * Builds and posts progress and status notifications for caching tasks, and hands out notification
 * ids. SharedPreferences holds the next free id and the first-shown time of each progress
 * notification. Each notification is filled into a NotificationCompat builder, which the supplied
 * CacheNotificationsBuilder may adjust or replace with null to suppress it. Posting and cancelling
 * go through the TheoNotificationManager, which by default is a CacheNotificationManager. The
 * task's progress and status ids must be set before these calls, since they are unwrapped with !!.
 */
package com.valsafen.android.internal.cachenotification

import android.app.Notification
import android.content.Context
import android.content.SharedPreferences

import androidx.core.app.NotificationCompat
import androidx.core.content.edit

import com.valsafen.android.R
import com.valsafen.android.api.cache.CacheNotificationsBuilder
import com.valsafen.android.api.cache.CachingTask
import com.valsafen.android.api.cache.CachingTaskStatus
import com.valsafen.android.internal.cache.notifications.CacheNotifier
import com.valsafen.android.internal.cache.notifications.TheoNotificationManager

import kotlin.math.roundToInt

internal class CacheNotifierImpl(
    private val context: Context,
    private val notificationBuilder: CacheNotificationsBuilder,
    private val sharedPref: SharedPreferences = context.getSharedPreferences(
        context.resources.getString(R.string.cache_pref_key),
        Context.MODE_PRIVATE
    ),
    private val notificationManager: TheoNotificationManager = CacheNotificationManager(
        context,
        notificationBuilder,
    )
): CacheNotifier {

    /**
     * Dropping the stored time means a later progress notification with this id gets a fresh time.
     */
    override fun clearProgressNotification(task: CachingTask) {
        notificationManager.cancel(task.progressNotificationId!!)
        sharedPref.edit {
            remove("$PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX${task.progressNotificationId}")
        }
    }

    override fun clearStatusNotification(task: CachingTask) {
        notificationManager.cancel(task.statusNotificationId!!)
        sharedPref.edit {
            remove("$PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX${task.statusNotificationId}")
        }
    }

    override fun createProgressNotification(task: CachingTask): Notification? {
        // percentageCached is treated as a fraction and rounded to the nearest whole percent, e.g.
        // 0.456 -> 45.6 -> 46.
        val percentage = (task.percentageCached * 100).roundToInt()

        // The first progress update's time is stored so later updates keep the same notification time.
        var timestampKey = "$PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX${task.progressNotificationId}"
        // -1 means nothing is stored yet. The saved time stays until clearProgressNotification
        // removes the key.
        var timestamp = sharedPref.getLong(timestampKey, -1L)
        if (timestamp < 0) {
            timestamp = System.currentTimeMillis()
            sharedPref.edit { putLong(timestampKey, timestamp) }
        }

        val builder = NotificationCompat.Builder(context, "valsafen_mediadownloader").apply {
            setSmallIcon(R.drawable.ic_stat_cloud_download)
            setContentTitle(context.getString(R.string.theo_download_progress_title))
            setContentText(
                context.getString(R.string.theo_download_status_percentage, percentage)
            )
            // The bar is determinate with a maximum of 100, so the percentage is the bar position.
            setProgress(100, percentage, false)
            // The notification is ongoing, so the user cannot swipe it away while caching runs.
            // Because of setOnlyAlertOnce, repeated updates under the same id do not alert again.
            setOngoing(true)
            setOnlyAlertOnce(true)
            setWhen(timestamp)
        }

        // A null result from the hook means onProgress posts nothing.
        return notificationBuilder.createProgressNotificationBuilder(task, builder)?.build()
    }

    override fun onProgress(task: CachingTask) {
        createProgressNotification(task)?.let { notification ->
            notificationManager.notify(task.progressNotificationId!!, notification)
        }
    }

    override fun onTaskStatusChange(task: CachingTask) {
        // LOADING is covered by progress notifications, so no status notification is posted for
        // it.
        if (task.status == CachingTaskStatus.LOADING) {
            return
        }

        val builder =
            NotificationCompat.Builder(context, "valsafen_mediadownloader")
                .setSmallIcon(
                    when (task.status) {
                        // ERROR gets the error icon, and every other status gets the done icon.
                        CachingTaskStatus.ERROR -> R.drawable.ic_stat_error
                        else -> R.drawable.ic_stat_cloud_done
                    }
                )
                .setContentTitle(getStatusTitle(task))
                .setOngoing(false)

        notificationBuilder.createStatusNotificationBuilder(task, builder)?.let { notification ->
            notificationManager.notify(task.statusNotificationId!!, notification.build())
        }
    }

    /**
     * Synchronized so that concurrent callers on this instance cannot read the same stored value.
     * Ids start at 555 and rise by one per call: 555, then 556.
     */
    @Synchronized
    override fun generateNotificationId(): Int {
        val notificationId = sharedPref.getInt(NEXT_NOTIFICATION_ID_KEY, NOTIFICATION_ID_INITIALIZER)

        sharedPref.edit { putInt(NEXT_NOTIFICATION_ID_KEY, notificationId + 1) }

        return notificationId
    }

    /**
     * Statuses not listed here fall back to the default title.
     */
    fun getStatusTitle(task: CachingTask): String =
        when (task.status) {
            CachingTaskStatus.ERROR -> context.getString(R.string.theo_download_failed_status_title)
            CachingTaskStatus.DONE -> context.getString(R.string.theo_download_finished_status_title)
            CachingTaskStatus.IDLE -> context.getString(R.string.theo_download_paused_status_title)
            CachingTaskStatus.EVICTED -> context.getString(R.string.theo_download_stopped_status_title)
            else -> context.getString(R.string.theo_download_default_status_title)
        }

    companion object {
        /**
         * Each key is this prefix followed by the notification id, e.g.
         * progressNotificationTimestamp555.
         */
        private const val PROGRESS_NOTIFICATION_TIMESTAMP_PREFIX = "progressNotificationTimestamp"
        private const val NEXT_NOTIFICATION_ID_KEY = "nextNotificationId"
        private const val NOTIFICATION_ID_INITIALIZER = 555
    }
}
