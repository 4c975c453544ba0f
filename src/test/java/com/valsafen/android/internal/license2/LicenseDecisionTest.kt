package com.valsafen.android.internal.license2

import android.os.Looper
import android.widget.FrameLayout
import com.valsafen.android.api.ValsaFenConfig
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.core.jsenv.AppContextHelper
import com.valsafen.android.internal.global.PlayerGlobal
import com.valsafen.android.internal.lifecycle.LifecycleManager
import com.valsafen.android.internal.player2.PlayerImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/** The licence stays in force: the baked-in licence plays no outside source, and a refusing licence server fails. */
@RunWith(RobolectricTestRunner::class)
class LicenseDecisionTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PlayerGlobal.getSharedInstance(context)
    }

    private fun source(src: String) = SourceDescription(
        listOf(TypedSource(src, null, SourceType.MP4, null, null, null, null, null, null, null)),
        emptyList(), emptyList(), null, null, null
    )

    /** A URL on this machine where nothing listens: the licence server that cannot be reached. */
    private fun refusingUrl(): String = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/license/" }

    private fun manager(config: ValsaFenConfig) =
        LicenseManager(config, LicenseChecker(), LicenseManager2(AppContextHelper.getSingleTon().sessionStorage))

    @Test
    fun bakedInLicenceRefusesSourcesOutsideItsDomain() = runBlocking {
        val manager = manager(ValsaFenConfig.Builder().build())
        val license = manager.selectPlayerLicense()
        assertEquals("android-default", license.key)

        val exception = assertThrows(LicenseException::class.java) {
            runBlocking { manager.selectSourceLicense(license, source("http://127.0.0.1/video.mp4")) }
        }
        assertEquals(ErrorCode.LICENSE_INVALID_SOURCE, exception.code)
    }

    @Test
    fun unreachableLicenceServerIsALicenceError() {
        val manager = manager(ValsaFenConfig.Builder().licenseUrl(refusingUrl()).build())
        val exception = assertThrows(LicenseException::class.java) {
            runBlocking { manager.selectPlayerLicense() }
        }
        assertEquals(ErrorCode.LICENSE_ERROR, exception.code)
    }

    @Test
    fun failedLicenceInvalidatesThePlayer() {
        val player = PlayerImpl(context, FrameLayout(context), ValsaFenConfig.Builder().licenseUrl(refusingUrl()).build(), LifecycleManager())
        val errors = mutableListOf<ErrorEvent>()
        player.addEventListener(PlayerEventTypes.ERROR) { event: ErrorEvent -> errors.add(event) }

        val deadline = System.currentTimeMillis() + 10_000
        while (errors.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(ErrorCode.LICENSE_ERROR, errors.single().errorObject.code)
        player.source = source("http://127.0.0.1/video.mp4")
        assertEquals(null, player.source)
    }
}
