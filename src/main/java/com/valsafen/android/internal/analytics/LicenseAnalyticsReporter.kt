package com.valsafen.android.internal.analytics

import com.google.gson.GsonBuilder
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.core.jsenv.AppContextHelper
import com.valsafen.android.internal.common.ConfigLoader
import com.valsafen.android.internal.license2.LicenseHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Reports impressions and errors to the analytics server of the licence, when the licence asks for impressions;
 * a licence error is always reported. Impressions and licence errors are sent at once, with the errors kept since
 * the last report. The server address is the application's "VALSAFEN_ANALYTICS_URL" meta-data; without it nothing
 * is sent.
 */
class LicenseAnalyticsReporter(
    private val licenseHolder: LicenseHolder,
    private val sessionReporter: SessionReporter = SessionReporter()
) {
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val gson = GsonBuilder().registerTypeAdapter(AnalyticsReport::class.java, AnalyticsReportSerializer()).create()
    private val pendingEvents = mutableListOf<BaseEvent>()
    private var sequenceNumber = 0L
    private var impressionId: String? = null
    private var mimeType: String? = null

    fun reportImpression(source: String, sourceType: SourceType?, mimeType: String?) {
        impressionId = UUID.randomUUID().toString()
        this.mimeType = mimeType
        report(ImpressionEvent(source, sourceType))
    }

    fun reportError(error: String, currentTime: Long) {
        report(ErrorEvent2(error, currentTime))
    }

    fun reportLicenseError(error: String, mimeType: String?) {
        if (mimeType != null) {
            this.mimeType = mimeType
        }
        report(InvalidLicenseEvent(error))
    }

    @Synchronized
    private fun report(event: BaseEvent) {
        event.sequenceNumber = sequenceNumber++
        pendingEvents.add(event)
        if (event.isImmediateEvent()) {
            sendPendingEvents()
        }
    }

    private fun sendPendingEvents() {
        val license = licenseHolder.license()
        val licenseError = pendingEvents.any { it.eventType == EventType2.VALSAFEN_INVALID_LICENSE }
        val serverUrl = analyticsUrl()
        if (serverUrl == null || (license?.sendImpressions != true && !licenseError)) {
            pendingEvents.clear()
            return
        }
        val report = AnalyticsReport(System.currentTimeMillis(), sessionReporter.sessionId, license?.key, VERSION,
            impressionId, mimeType, pendingEvents.toList())
        pendingEvents.clear()
        val body = gson.toJson(report)
        ioScope.launch {
            sessionReporter.sendReport(body, serverUrl)
        }
    }

    private fun analyticsUrl(): String? {
        val helper = AppContextHelper.getSingleTon() ?: return null
        return ConfigLoader.readMetaData(helper.context, "VALSAFEN_ANALYTICS_URL")
    }

    companion object {
        /** The version of the player reported: this tree does not carry the SDK's version. */
        const val VERSION = "unknown"
    }
}
