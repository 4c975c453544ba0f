/*
 * Top-level helpers that each enqueue one background worker as a one-time request under a fixed
 * unique name, expedited when quota allows. Each helper gets the WorkManager instance, builds the
 * request and enqueues it inside a try block that only prints failures, so callers never see an
 * exception. Most helpers use the KEEP policy, so a call made while work with the same name is
 * still pending or running is dropped. The push notification helper appends instead, so every
 * callback is handled in turn, and the two helpers that take an Intent copy its extras into the
 * worker's input Data.
 */
@file:JvmName("WorkerHelperKt")

package core2.maz.com.core2.features.workmanager

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

fun callRefreshFeedWorker(context: Context) {
    try {
        val workManager = WorkManager.getInstance(context)
        // RUN_AS_NON_EXPEDITED_WORK_REQUEST means that if the app's expedited quota is used up,
        // the request still runs as ordinary work instead of being rejected.
        val refreshFeedWorkRequest = OneTimeWorkRequest.Builder(RefreshFeedWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        // With KEEP, if work named "1002" is already pending or running, this request is
        // discarded; once that work has finished, a new call enqueues again.
        workManager.enqueueUniqueWork(
            REFRESH_FEED_WORKER, ExistingWorkPolicy.KEEP, refreshFeedWorkRequest
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun callMeterSyncWorker(context: Context) {
    try {
        val workManager = WorkManager.getInstance(context)
        val refreshFeedWorkRequest = OneTimeWorkRequest.Builder(MeterSyncWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        // The unique names here and below are written as literals. Each must stay distinct from
        // the others, or under KEEP one worker's request would be dropped while another's is
        // queued.
        workManager.enqueueUniqueWork(
            "1000", ExistingWorkPolicy.KEEP, refreshFeedWorkRequest
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun callValidPurchaseWorker(context: Context) {
    try {
        val workManager = WorkManager.getInstance(context)
        val refreshFeedWorkRequest = OneTimeWorkRequest.Builder(ValidPurchaseWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        workManager.enqueueUniqueWork(
            VALID_PURCHASE_WORKER, ExistingWorkPolicy.KEEP, refreshFeedWorkRequest
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun callDownloadWorker(context: Context) {
    try {
        val workManager = WorkManager.getInstance(context)
        val downloadWorkRequest = OneTimeWorkRequest.Builder(DownloadWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        workManager.enqueueUniqueWork(
            "1001", ExistingWorkPolicy.KEEP, downloadWorkRequest
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun callPushNotificationWorker(context: Context, intent: Intent) {
    try {
        val workManager = WorkManager.getInstance(context)
        // Each extra is copied under the same key that ShowPushNotificationWorker reads. Missing
        // int and boolean extras become 0 and false, and missing strings are stored as null.
        val data: Data = Data.Builder()
            .putInt("KEY_NOTIFICATION_ID", intent.getIntExtra("KEY_NOTIFICATION_ID", 0))
            .putBoolean(
                "KEY_IS_DISMISS_NOTIFICATION",
                intent.getBooleanExtra("KEY_IS_DISMISS_NOTIFICATION", false)
            )
            .putString("articleId", intent.getStringExtra("articleId"))
            .putString("title", intent.getStringExtra("title"))
            .putString("notification_msg", intent.getStringExtra("notification_msg")).build()
        val showPushNotificationWorker =
            OneTimeWorkRequest.Builder(ShowPushNotificationWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(data)
                .build()
        // APPEND_OR_REPLACE chains this request after any existing "1004" work, so callbacks run
        // one after another. If the earlier work failed or was cancelled, a new chain starts
        // instead of inheriting that state.
        workManager.enqueueUniqueWork(
            SHOW_PUSH_NOTIFICATION_WORKER, ExistingWorkPolicy.APPEND_OR_REPLACE, showPushNotificationWorker
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun callNotificationEventWorker(context: Context, intent: Intent) {
    try {
        val workManager = WorkManager.getInstance(context)
        // Only the message and the l_url extra are forwarded; nothing else from the intent reaches
        // the worker.
        val data: Data = Data.Builder()
            .putString("notification_msg", intent.getStringExtra("notification_msg"))
            .putString("l_url", intent.getStringExtra("l_url"))
            .build()
        val notificationEventWorker =
            OneTimeWorkRequest.Builder(NotificationEventWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(data)
                .build()
        // With KEEP, a second notification event that arrives while one is still queued or running
        // is dropped along with its data.
        workManager.enqueueUniqueWork(
            "1005", ExistingWorkPolicy.KEEP, notificationEventWorker
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
