/*
 * Unique WorkManager name for the push notification save job.
 */
@file:JvmName("ShowPushNotificationWorkerKt")

package core2.maz.com.core2.features.workmanager

const val SHOW_PUSH_NOTIFICATION_WORKER = "1004"
