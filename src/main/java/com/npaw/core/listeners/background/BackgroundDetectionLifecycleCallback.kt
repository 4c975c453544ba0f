package com.npaw.core.listeners.background

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the app's activities: tells its listeners each lifecycle call, that the app went to the
 * background when its last started activity stops, and back to the foreground when one starts.
 */
class BackgroundDetectionLifecycleCallback : Application.ActivityLifecycleCallbacks {

    private val listeners = CopyOnWriteArrayList<BackgroundDetectionListener>()
    private var startedActivities = 0

    var currentActivity: Activity? = null
        private set

    fun addBackgroundDetectionListener(listener: BackgroundDetectionListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeBackgroundDetectionListener(listener: BackgroundDetectionListener) {
        listeners.remove(listener)
    }

    fun destroy() {
        listeners.clear()
        currentActivity = null
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) =
        listeners.forEach { it.onActivityPreCreated(activity, savedInstanceState) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
        listeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) =
        listeners.forEach { it.onActivityPostCreated(activity, savedInstanceState) }

    override fun onActivityPreStarted(activity: Activity) = listeners.forEach { it.onActivityPreStarted(activity) }

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) listeners.forEach { it.onEnterForeground() }
        listeners.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityPostStarted(activity: Activity) = listeners.forEach { it.onActivityPostStarted(activity) }

    override fun onActivityPreResumed(activity: Activity) = listeners.forEach { it.onActivityPreResumed(activity) }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        listeners.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPostResumed(activity: Activity) = listeners.forEach { it.onActivityPostResumed(activity) }

    override fun onActivityPrePaused(activity: Activity) = listeners.forEach { it.onActivityPrePaused(activity) }

    override fun onActivityPaused(activity: Activity) = listeners.forEach { it.onActivityPaused(activity) }

    override fun onActivityPostPaused(activity: Activity) = listeners.forEach { it.onActivityPostPaused(activity) }

    override fun onActivityPreStopped(activity: Activity) = listeners.forEach { it.onActivityPreStopped(activity) }

    override fun onActivityStopped(activity: Activity) {
        listeners.forEach { it.onActivityStopped(activity) }
        if (startedActivities > 0 && --startedActivities == 0 && !activity.isChangingConfigurations) {
            listeners.forEach { it.onEnterBackground() }
        }
    }

    override fun onActivityPostStopped(activity: Activity) = listeners.forEach { it.onActivityPostStopped(activity) }

    override fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) =
        listeners.forEach { it.onActivityPreSaveInstanceState(activity, outState) }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
        listeners.forEach { it.onActivitySaveInstanceState(activity, outState) }

    override fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) =
        listeners.forEach { it.onActivityPostSaveInstanceState(activity, outState) }

    override fun onActivityPreDestroyed(activity: Activity) = listeners.forEach { it.onActivityPreDestroyed(activity) }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity == activity) currentActivity = null
        listeners.forEach { it.onActivityDestroyed(activity) }
    }

    override fun onActivityPostDestroyed(activity: Activity) = listeners.forEach { it.onActivityPostDestroyed(activity) }
}
