/*
 * Unique WorkManager name under which the feed refresh job is enqueued.
 */
@file:JvmName("RefreshFeedWorkerKt")

package core2.maz.com.core2.features.workmanager

const val REFRESH_FEED_WORKER = "1002"
