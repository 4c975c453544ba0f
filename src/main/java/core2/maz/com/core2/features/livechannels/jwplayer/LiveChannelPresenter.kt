/*
 * Polls a live-stream provider URL on a Timer and tells LiveChannelInterface whether the stream is
 * active or not. Each timer tick posts sendLiveChannelPollingRequest through a Handler onto the
 * thread that started polling. A response whose refresh time differs from the shared
 * POLLING_PERIOD cancels the timer and starts a new one at that period.
 */
package core2.maz.com.core2.features.livechannels.jwplayer

import android.os.Handler
import android.util.Log

import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPICallback
import core2.maz.com.core2.data.api.mazapiclient.MazConnectAPIClient
import core2.maz.com.core2.data.api.responsemodel.LiveStreamProvider
import core2.maz.com.core2.utills.AppUtils

import java.util.Timer
import java.util.TimerTask

class LiveChannelPresenter(val liveChannelInterface: LiveChannelInterface) {

    /**
     * Milliseconds between polls; provider refresh times are in minutes, so a value of 5 becomes
     * 300000.
     */
    private var POLLING_PERIOD = (1000 * 60) // 60 sec
    private var DELAY: Int = 0
    private var isPollingRunning = false
    lateinit var doAsynchronousTask: TimerTask
    lateinit var liveChannelTimer: Timer

    fun startLiveChannelPolling(liveStreamProvider: LiveStreamProvider, pollingTime: Int) {
        // Only zero matters here: it resets the period to the idle rate; any other value keeps the
        // current POLLING_PERIOD.
        if (pollingTime == 0)
            POLLING_PERIOD = liveStreamProvider.idleRefreshTime!! * 60000
        isPollingRunning = true

        // Created on the calling thread, so that thread needs a Looper and runs every posted
        // request.
        val handler = Handler()
        liveChannelTimer = Timer()
        doAsynchronousTask = object : TimerTask() {
            override fun run() {
                handler.post(Runnable {
                    try {
                        sendLiveChannelPollingRequest(liveStreamProvider)
                    } catch (e: Exception) {
                    }
                })
            }
        }
        // Delay is zero, so the first request goes out at once, including after each restart.
        liveChannelTimer.schedule(doAsynchronousTask, DELAY.toLong(), POLLING_PERIOD.toLong())
    }

    fun cancelLiveChannelTimer() {
        // Both fields are lateinit; these checks avoid an exception when cancelling before polling
        // ever started.
        if (::doAsynchronousTask.isInitialized)
            doAsynchronousTask.cancel()
        if (::liveChannelTimer.isInitialized) {
            liveChannelTimer.cancel()
            liveChannelTimer.purge()
        }
        isPollingRunning = false
    }

    fun isLiveChannelTimerInitialised(): Boolean {
        return isPollingRunning
    }

    internal fun sendLiveChannelPollingRequest(liveStreamProvider: LiveStreamProvider) {
        Log.d("JWPlayer", "JWPlayerPollingRequest: ")
        MazConnectAPIClient.getRequest().sendLiveChannelPollingRequest(liveStreamProvider.url).enqueue(object : MazConnectAPICallback<LiveChannelResponse>() {
            override fun onSuccess(response: LiveChannelResponse) {
                if (!AppUtils.isEmpty(response)) {
                    if ("active".equals(response.status)) {
                        liveChannelInterface.liveStreamActive(response.current_event)
                        // Example: activeRefreshTime 2 gives 120000 ms; if polling ran at the idle
                        // rate, the timer restarts at two minutes.
                        if (POLLING_PERIOD != liveStreamProvider.activeRefreshTime!! * 60000) {
                            POLLING_PERIOD = liveStreamProvider.activeRefreshTime * 60000
                            cancelLiveChannelTimer()
                            startLiveChannelPolling(liveStreamProvider, POLLING_PERIOD)
                        }
                    } else {
                        liveChannelInterface.liveStreamInActive()
                        if (POLLING_PERIOD != liveStreamProvider.idleRefreshTime!! * 60000) {
                            POLLING_PERIOD = liveStreamProvider.idleRefreshTime * 60000
                            cancelLiveChannelTimer()
                            startLiveChannelPolling(liveStreamProvider, POLLING_PERIOD)
                        }
                    }
                }
            }

            override fun onError(error: String) {
            }
        })
    }
}
