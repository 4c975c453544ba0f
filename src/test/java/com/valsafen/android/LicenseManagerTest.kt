package com.valsafen.android

import com.valsafen.android.api.ValsaFenConfig
import com.valsafen.android.api.error.ErrorCode
import com.valsafen.android.core.jsenv.AppContextHelper
import com.valsafen.android.internal.license2.LicenseException
import com.valsafen.android.internal.license2.LicenseManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A licence given in the configuration that can not be decoded is refused, not taken for a key. */
@RunWith(RobolectricTestRunner::class)
class LicenseManagerTest {

    @Test
    fun undecodableLicenceIsRefused() {
        AppContextHelper.createInstance(RuntimeEnvironment.getApplication())
        val manager = LicenseManager(ValsaFenConfig.Builder().license("not a licence").build())

        val exception = assertThrows(LicenseException::class.java) { runBlocking { manager.selectPlayerLicense() } }
        assertEquals(ErrorCode.LICENSE_ERROR, exception.code)
    }
}
