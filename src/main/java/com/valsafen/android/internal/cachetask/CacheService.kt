package com.valsafen.android.internal.cachetask

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import com.valsafen.android.api.ValsaFenGlobal
import com.valsafen.android.api.cache.Cache
import com.valsafen.android.api.cache.CacheStatus
import com.valsafen.android.api.cache.CachingTask
import com.valsafen.android.api.cache.CachingTaskStatus
import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.cache.CacheEventTypes
import com.valsafen.android.api.event.cache.CacheStateChangeEvent
import com.valsafen.android.api.event.cache.task.CachingTaskEventTypes
import com.valsafen.android.api.event.cache.task.CachingTaskProgressEvent
import com.valsafen.android.api.event.cache.task.CachingTaskStateChangeEvent
import com.valsafen.android.internal.cache.CachingTaskImpl
import com.valsafen.android.internal.cache.notifications.CacheNotifier
import com.valsafen.android.internal.cachenotification.CacheNotifierImpl
import com.valsafen.android.internal.common.TheoLog

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Handles the start commands of the cache service: starts, pauses and resumes caching tasks
 * and keeps the service in the foreground while tasks are loading.
 */
class CacheService(val service: Service,
                   context: Context,
                   private val cache: Cache = ValsaFenGlobal.getSharedInstance(context).cache,
                   private val notifier: CacheNotifier = CacheNotifierImpl(context, cache.notificationBuilder)) {

    /**
     * Copy-on-write list, because state-change listeners remove tasks while start commands add
     * them and check emptiness.
     */
    private val activeTasks = CopyOnWriteArrayList<CachingTask>()

    /**
     * The service is sticky. When the service gets killed and restarts without any data in the intent,
     * we try to resume any unfinished caching tasks.
     */
    fun onStartCommand(intent: Intent?): Int {
        if (intent == null) {
            resumeWhenReady()
        } else {
            val taskId = intent.getStringExtra("taskId")
            // This only logs; the lookup below still runs with the null or empty id.
            if (taskId.isNullOrEmpty()) {
                TheoLog.logError("THEO_Cache", "onStartCommand called for service without task Id")
            }

            val task = cache.tasks.getTaskById(taskId) as CachingTaskImpl?
            if (task == null) {
                TheoLog.logError("THEO_Cache", "onStartCommand called for service with taskId = $taskId but task was not found")
            } else {
                handleCommand(task, intent.getStringExtra("cacheCommand"))
            }
        }
        // Sticky restart after the service is killed delivers a null intent, which the branch
        // above handles.
        return Service.START_STICKY
    }

    /**
     * Start the caching task and track its progress notification
     */
    fun startTask(task : CachingTaskImpl) {
        // Per-task listener instances, so the state-change listener can remove exactly these two.
        val onProgress = EventListener<CachingTaskProgressEvent> { notifier.onProgress(task) }

        val onStateChange : EventListener<CachingTaskStateChangeEvent> = object : EventListener<CachingTaskStateChangeEvent> {
            override fun handleEvent(event: CachingTaskStateChangeEvent) {
                notifier.onTaskStatusChange(task)
                // Any status other than LOADING ends tracking: both listeners are removed, the
                // task leaves activeTasks, and the last task to finish stops the foreground state
                // and the service.
                if (task.getStatus() != CachingTaskStatus.LOADING) {
                    task.removeEventListener(CachingTaskEventTypes.CACHING_TASK_PROGRESS, onProgress)
                    task.removeEventListener(CachingTaskEventTypes.CACHING_TASK_STATE_CHANGE, this)
                    activeTasks.remove(task)
                    notifier.clearProgressNotification(task)
                    if (activeTasks.isEmpty()) {
                        service.stopForeground(true)
                        service.stopSelf()
                    }
                } else {
                    // While loading, only the progress notification is kept.
                    notifier.clearStatusNotification(task)
                }
            }
        }

        //check if this is the first caching task for this service
        if (activeTasks.isEmpty()) {
            //start as foreground service if new download is starting
            val notificationId = task.getProgressNotificationId()
            // Foreground promotion happens only for the first task, and only when both an id and a
            // notification exist; otherwise startForeground is not called.
            if (notificationId != null) {
                val notification = notifier.createProgressNotification(task)
                if (notification != null) {
                    // From Android 14 a foreground service must declare its type; data sync fits
                    // background downloading.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        service.startForeground(
                                notificationId,
                                notification,
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                        )
                    } else {
                        service.startForeground(notificationId, notification)
                    }
                }
            }
        } else {
            //already a foreground notification, add to it
            //e.g. add progress bar for this
            notifier.onProgress(task)
        }

        //add tasks to list of currently active tasks
        activeTasks.add(task)
        // register listener
        task.addEventListener(CachingTaskEventTypes.CACHING_TASK_PROGRESS, onProgress)
        // The task is already in activeTasks and both listeners are registered before startCacher,
        // so a state change raised on start is not missed.
        task.addEventListener(CachingTaskEventTypes.CACHING_TASK_STATE_CHANGE, onStateChange)
        task.startCacher()
    }

    fun pauseTask(task: CachingTaskImpl) {
        // Cleanup is not done here; it happens in the state-change listener once the status leaves
        // LOADING.
        task.pauseCacher()
    }

    /**
     * Wait for the Cache class to be initialised before resuming any pending tasks.
     */
    fun resumeWhenReady() {
        // The listener removes itself after the first initialised state, so pending tasks are
        // resumed only once.
        if (cache.getStatus() != CacheStatus.INITIALISED) {
            cache.addEventListener(CacheEventTypes.CACHE_STATE_CHANGE, object : EventListener<CacheStateChangeEvent> {
                override fun handleEvent(event: CacheStateChangeEvent) {
                    if (cache.getStatus() == CacheStatus.INITIALISED) {
                        resumeCachedTasks()
                        cache.removeEventListener(CacheEventTypes.CACHE_STATE_CHANGE, this)
                    }
                }
            })
        } else {
            resumeCachedTasks()
        }
    }

    fun handleCommand(task: CachingTaskImpl, cacheCommand: String?) {
        // Two ids are assigned on the first command for a task; later commands reuse them.
        if (!task.hasNotificationIds()) {
            task.setNotificationIds(notifier.generateNotificationId(),
                    notifier.generateNotificationId())
        }
        // Commands other than "start" and "pause", including null, do nothing beyond assigning
        // ids.
        if (cacheCommand == "start") {
            val status: CachingTaskStatus = task.getStatus()
            // Only IDLE or ERROR tasks start, so a repeated start for a loading task does not add
            // it to activeTasks twice.
            if (isStartable(status)) {
                startTask(task)
            }
        } else if (cacheCommand == "pause") {
            pauseTask(task)
        }
    }

    fun isStartable(status: CachingTaskStatus): Boolean {
        return status == CachingTaskStatus.IDLE || status == CachingTaskStatus.ERROR
    }

    /**
     * Get all tasks for this cache and start the ones that have a status that allows for being started
     * and that already have cached pieces
     */
    fun resumeCachedTasks() {
        val tasks = cache.tasks.filter { task ->
            var status = task.getStatus()
            // Only tasks with some cached progress are resumed; tasks never begun stay idle after
            // a restart.
            isStartable(status) && task.getPercentageCached() > 0
        }
        tasks.forEach { task ->
            task.start()
        }
    }
}
