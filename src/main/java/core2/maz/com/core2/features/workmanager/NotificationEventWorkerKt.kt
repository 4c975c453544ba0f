/*
 * Declares the NOTIFICATION_EVENT_WORKER constant, visible to Java as
 * NotificationEventWorkerKt.NOTIFICATION_EVENT_WORKER.
 */
@file:JvmName("NotificationEventWorkerKt")

package core2.maz.com.core2.features.workmanager

const val NOTIFICATION_EVENT_WORKER = "1005"
