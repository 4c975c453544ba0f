package com.npaw.analytics.video

import android.app.Application
import com.npaw.NpawPluginProvider
import com.npaw.RecordingServer
import com.npaw.analytics.video.player.PlayerAdapter
import com.npaw.core.options.AnalyticsOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The view session of the NPAW plugin, as NQS receives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoAdapterTest {

    private class TestPlayerAdapter : PlayerAdapter<Any>(null) {
        override val playerName = "test"
        override val version = "1"
        override val playhead: Double = 1.0
    }

    private val nqs = RecordingServer { path ->
        if (path == "/data") 200 to """{"q":{"h":"","t":"session-token","pt":"60"}}""" else 200 to ""
    }

    @After
    fun tearDown() {
        NpawPluginProvider.destroy()
        nqs.close()
    }

    @Test
    fun viewSessionSendsInitStartJoinPauseResumeStopInOrder() {
        val options = AnalyticsOptions().apply { host = nqs.url }
        NpawPluginProvider.initialize("account", RuntimeEnvironment.getApplication(), options)
        val player = TestPlayerAdapter()
        val videoOptions = VideoOptions.Builder().build().apply { title = "A title" }
        val view = NpawPluginProvider.getInstance()!!.videoBuilder().setPlayerAdapter(player).setOptions(videoOptions).build()

        val services = { nqs.requests.map { it.path.removePrefix("/") }.filter { it != "data" && it != "ping" } }
        fun fireAndAwait(service: String, fire: () -> Unit) {
            fire()
            assertTrue("no $service", nqs.await { service in services() })
        }
        fireAndAwait("init") { player.fireStart() }    // no duration yet: the view inits, and starts once it joins
        player.firePause()                              // ignored before the join
        fireAndAwait("joinTime") { player.fireJoin() }
        fireAndAwait("pause") { player.firePause() }
        player.firePause()                              // already paused
        fireAndAwait("resume") { player.fireResume() }
        fireAndAwait("stop") { player.fireStop() }

        assertEquals(listOf("init", "start", "joinTime", "pause", "resume", "stop"), services())
        val start = nqs.requests.first { it.path == "/start" }.query!!
        assertTrue(start.contains("title=A%20title") && start.contains("token=session-token") && start.contains("code=${view.viewId}"))
    }
}
