package com.npaw.core.listeners.background

import android.app.Activity
import android.os.Bundle

/** Hears the app go to the background or come back, and its activities' lifecycle. */
interface BackgroundDetectionListener {
    fun onEnterBackground() {}
    fun onEnterForeground() {}

    fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {}
    fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {}
    fun onActivityPreStarted(activity: Activity) {}
    fun onActivityStarted(activity: Activity) {}
    fun onActivityPostStarted(activity: Activity) {}
    fun onActivityPreResumed(activity: Activity) {}
    fun onActivityResumed(activity: Activity) {}
    fun onActivityPostResumed(activity: Activity) {}
    fun onActivityPrePaused(activity: Activity) {}
    fun onActivityPaused(activity: Activity) {}
    fun onActivityPostPaused(activity: Activity) {}
    fun onActivityPreStopped(activity: Activity) {}
    fun onActivityStopped(activity: Activity) {}
    fun onActivityPostStopped(activity: Activity) {}
    fun onActivityPreSaveInstanceState(activity: Activity, outState: Bundle) {}
    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    fun onActivityPostSaveInstanceState(activity: Activity, outState: Bundle) {}
    fun onActivityPreDestroyed(activity: Activity) {}
    fun onActivityDestroyed(activity: Activity) {}
    fun onActivityPostDestroyed(activity: Activity) {}
}
