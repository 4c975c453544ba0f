package com.valsafen.android.internal.cache

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

/**
 * The foreground service in which caching tasks download: started with the id of a task and the command to start
 * or pause it, it hands the command to [com.valsafen.android.internal.cachetask.CacheService].
 */
class CacheService : Service() {

    private lateinit var commandHandler: com.valsafen.android.internal.cachetask.CacheService

    override fun onCreate() {
        super.onCreate()
        commandHandler = com.valsafen.android.internal.cachetask.CacheService(this, this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return commandHandler.onStartCommand(intent)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val EXTRA_TASK_ID = "taskId"
        private const val EXTRA_CACHE_COMMAND = "cacheCommand"

        @JvmStatic
        fun startCaching(context: Context, taskId: String) = sendCommand(context, taskId, "start")

        @JvmStatic
        fun pauseCaching(context: Context, taskId: String) = sendCommand(context, taskId, "pause")

        private fun sendCommand(context: Context, taskId: String, command: String) {
            val intent = Intent(context, CacheService::class.java)
                .putExtra(EXTRA_TASK_ID, taskId)
                .putExtra(EXTRA_CACHE_COMMAND, command)
            // a starting task is shown in a foreground notification at once
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && command == "start") {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
    }
}
