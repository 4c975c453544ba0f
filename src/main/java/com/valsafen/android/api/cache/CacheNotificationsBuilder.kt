package com.valsafen.android.api.cache

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat

/**
 * The interface for notifications shown by the CacheService when executing a CachingTask. <br/>
 * A builder is used to create both progress and status notifications displayed by the CacheService when executing a CachingTask.<br/>
 */
interface CacheNotificationsBuilder {
    /**
     * Creates the channel the notifications will use. <br/>
     *
     * Default return is the provided channel builder.
     *
     * @param channel the base channel builder
     * @return a NotificationChannelCompat.Builder
     */
    fun createNotificationChannel( channel: NotificationChannelCompat.Builder ): NotificationChannelCompat.Builder = channel

    /**
     * Creates the **progress** notification builder for the given CachingTask. <br/>
     *
     * This is the method you want to override if you want to change the appearance of the progress notification.
     *
     * Default return is provided builder.
     *
     * @param task the CachingTask that is executing
     * @param builder the base builder
     * @return an optional NotificationCompat.Builder
     */
    fun createProgressNotificationBuilder( task: CachingTask, builder: NotificationCompat.Builder ): NotificationCompat.Builder? = builder


    /**
     * Creates the **status** notification builder for the given CachingTask. <br/>
     *
     * Default return is provided builder.
     *
     * @param task the CachingTask that is executing
     * @param builder the base builder
     * @return an optional NotificationCompat.Builder
     */
    fun createStatusNotificationBuilder( task: CachingTask, builder: NotificationCompat.Builder ): NotificationCompat.Builder? = builder
}
