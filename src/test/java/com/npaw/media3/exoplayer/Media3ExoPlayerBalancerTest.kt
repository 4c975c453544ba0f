package com.npaw.media3.exoplayer

import android.app.Application
import android.net.Uri
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import com.npaw.NpawPluginProvider
import com.npaw.RecordingServer
import com.npaw.balancer.BalancerOptions
import com.npaw.core.options.AnalyticsOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The CDN balancer behind a Media3 player's data source: the API's CDNs in priority order, failing over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Media3ExoPlayerBalancerTest {

    private val failingCdn = RecordingServer { 503 to "" }
    private val workingCdn = RecordingServer { 200 to "from working CDN" }
    private val origin = RecordingServer { 200 to "from origin" }
    private val api = RecordingServer {
        200 to """{"UUID":"decision-1","activeSwitching":"CDN_PRIORITY","noProbing":true,"providers":[
            {"name":"first","provider":"AKAMAI","host":"localhost:${failingCdn.port}"},
            {"name":"second","provider":"CLOUDFRONT","host":"localhost:${workingCdn.port}"}]}"""
    }

    @After
    fun tearDown() {
        NpawPluginProvider.destroy()
        listOf(failingCdn, workingCdn, origin, api).forEach { it.close() }
        System.clearProperty(BalancerOptions.HOST_PROPERTY)
    }

    @Test
    fun segmentsGoToTheFirstCdnThatServesThemAndFailedCdnsAreBanned() {
        System.setProperty(BalancerOptions.HOST_PROPERTY, "${api.url}/")
        NpawPluginProvider.initialize("account", RuntimeEnvironment.getApplication(), AnalyticsOptions())
        val factory = Media3ExoPlayerBalancer(NpawPluginProvider.getInstance()).getDataSourceFactory()
        fun load(path: String): String = factory.createDataSource().let { source ->
            source.open(DataSpec(Uri.parse("http://localhost:${origin.port}$path")))
            DataSourceUtil.readToEnd(source).decodeToString().also { source.close() }
        }

        assertEquals("from origin", load("/live/index.m3u8"))
        assertTrue(api.await { api.requests.isNotEmpty() })
        assertEquals("/account/decision", api.requests[0].path)
        assertTrue(api.requests[0].query!!.contains("resource="))

        assertTrue(origin.await { load("/live/segment1.ts") == "from working CDN" })
        assertEquals(1, failingCdn.requests.size)
        assertEquals("from working CDN", load("/live/segment2.ts"))
        assertEquals(1, failingCdn.requests.size)
        assertEquals(listOf("/live/segment1.ts", "/live/segment2.ts"), workingCdn.requests.map { it.path })
    }
}
