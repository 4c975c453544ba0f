package com.valsafen.android.internal.cache.notifications

import android.app.Notification
import com.valsafen.android.api.cache.CachingTask

/**
 * Contract for caching-task notifications. Each task may have a progress notification and a status
 * notification, and each is cleared on its own.
 */
interface CacheNotifier {
    fun onProgress(task: CachingTask)

    /**
     * Fires when the status of the task changes.
     */
    fun onTaskStatusChange(task: CachingTask)

    /**
     * @return A created progress notification bound to the given task.
     */
    fun createProgressNotification(task: CachingTask): Notification?

    /**
     * Closes a progress notification created from [createProgressNotification]
     */
    fun clearProgressNotification(task: CachingTask)

    /**
     * Closes the status notification created when [onTaskStatusChange] fires
     */
    fun clearStatusNotification(task: CachingTask)

    /**
     * @return An id for a new notification.
     */
    fun generateNotificationId(): Int
}
