/*
 * Selects the player license on an IO coroutine and then source licenses, with every result stored
 * in one shared LicenseHolder. Each source selection waits for the player selection job before it
 * starts, so it can read the player license from the holder. Both kinds of task share one
 * callback: success needs no action here, while a failure is reported to analytics and then
 * invalidates the player on the main dispatcher. selectLicense must be called before
 * selectSourceLicense, because the latter joins the job that selectLicense assigns.
 */
package com.valsafen.android.internal.license

import com.valsafen.android.api.ValsaFenConfig
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.analytics.LicenseAnalyticsReporter
import com.valsafen.android.internal.analytics.LicenseAnalyticsTracker
import com.valsafen.android.internal.license2.License
import com.valsafen.android.internal.license2.LicenseException
import com.valsafen.android.internal.license2.LicenseHolder
import com.valsafen.android.internal.license2.LicenseManager
import com.valsafen.android.internal.player2.PlayerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Selects the player license and source licenses in the background.
 */
class LicenseController(
    player: PlayerImpl,
    config: ValsaFenConfig
) {
    // The following are used to select/update a License
    private val licenseSelector = LicenseManager(config)
    /**
     * Shared by the tasks and the analytics reporter; the source task reads the player license
     * from it and overwrites it with its result.
     */
    private val licenseHolder = LicenseHolder()
    private val analyticsReporter = LicenseAnalyticsReporter(licenseHolder)
    private val analyticsTracker = LicenseAnalyticsTracker(player, analyticsReporter)
    private val callback = object : SelectLicenseTask.Callback {
        override fun onLicenseSelected(licenseData: License) {
        }

        // A null exception message is reported as an empty string.
        override fun onException(exception: LicenseException) {
            // Report error to analytics
            analyticsReporter.reportLicenseError(exception.message ?: "", null)
            // Invalidate the player on the main thread when a License error occurred
            mainScope.launch {
                player.invalidatePlayer(exception)
            }
        }
    }

    private lateinit var selectLicenseJob: Job
    private val mainScope = CoroutineScope(Dispatchers.Main)
    private val ioScope = CoroutineScope(Dispatchers.IO)

    fun selectLicense() {
        // The job is kept so that later source selections can wait for it.
        this.selectLicenseJob = ioScope.launch {
            SelectPlayerLicenseTask(licenseHolder, licenseSelector).selectLicense(callback = callback)
        }
    }

    fun selectSourceLicense(sourceDescription: SourceDescription?) {
        ioScope.launch {
            // Once the join returns, separate selectSourceLicense calls run concurrently on the IO
            // dispatcher, so they may update the holder in any order.
            selectLicenseJob.join()
            SelectSourceLicenseTask(licenseHolder, licenseSelector, sourceDescription).selectLicense(callback = callback)
        }
    }

}
