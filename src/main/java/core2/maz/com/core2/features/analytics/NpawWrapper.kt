/*
 * Sets up the NPAW analytics plugin for the app session, builds the per-video options passed to
 * its video tracking, and destroys video adapters when playback ends. Everything is gated on a
 * non-empty NPAW account code. Initialisation tears down any existing plugin before creating a new
 * one and then begins app analytics, so the user fields read at call time replace the previous
 * session's values. Video options fall back to "NA" for missing metadata.
 */
package core2.maz.com.core2.features.analytics

import android.app.Application

import com.npaw.NpawPluginProvider
import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.VideoOptions
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.extensions.Log

import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.getPlatform

object NpawWrapper {

    @JvmStatic
    fun initializeNpawPlugin() {
        if ((!AppUtils.isEmpty(AppConfig.npawAccountCode))) {
            // A repeated call ends the old app analytics session and destroys the provider first,
            // so the new options take effect.
            if (NpawPluginProvider.getInstance() != null) {
                NpawPluginProvider.getInstance()?.appAnalytics?.end()
                NpawPluginProvider.destroy()
            }
            var options =
                AnalyticsOptions().apply {
                    this.appName = AppConfig.kAppName
                    this.appReleaseVersion = "7.0"
                    // Read once at initialisation, so this value only changes when this method is
                    // called again.
                    this.userType = if (PersistentManager.isUserAuthenticationDone()) "Authenticated" else "Not Authenticated"
                    this.username = GAMPWrapper.getUserId()
                    // The NPAW app code is used when present; otherwise the app name goes into
                    // this dimension.
                    this.contentCustomDimension1 = if (!AppUtils.isEmpty(AppConfig.npawAppCode)) AppConfig.npawAppCode else AppConfig.kAppName
                    this.contentCustomDimension2 = getPlatform()
                }
                AppConfig.npawAccountCode.let {
                NpawPluginProvider.initialize(
                    it,
                    MyApplication.getAppContext() as Application,
                    options,
                    logLevel = Log.Level.SILENT
                )
            }
            // Start Application Plugin
            NpawPluginProvider.getInstance()?.appAnalytics?.begin()
        }
    }

    @JvmStatic
    fun getVideoOptions(menu: Menu, videoIdValue: String?, episodeNumberValue: String?): VideoOptions {
        val options: VideoOptions = VideoOptions.Builder().build()
        options.title = menu.getTitle()
        options.contentId = menu.getIdentifier()
        // A null catalog or genre is reported as "NA" rather than left unset.
        options.contentType = if (menu.getCatalog() == null) "NA" else menu.getCatalog()
        options.contentGenre = if (menu.getGenre() == null) "NA" else menu.getGenre()
        val metaData = HashMap<String, String>()
        // Empty ids are recorded as "NA", so both metadata keys are always present in the map.
        metaData["videoId"] = if (AppUtils.isEmpty(videoIdValue)) "NA" else videoIdValue!!
        metaData["episodeNumber"] = if (AppUtils.isEmpty(episodeNumberValue)) "NA" else episodeNumberValue!!
        options.contentMetadata = metaData
        // The match is case-insensitive ("LIVE" counts). Any other type leaves live at the
        // builder's default.
        if ("live".equals(menu.type, ignoreCase = true)) {
            options.live = true
        }
        return options
    }


    @JvmStatic
    fun releaseNpaw(videoAdapter: VideoAdapter? = null) {
        // Does nothing when NPAW is not configured or no adapter was created.
        if (!AppUtils.isEmpty(AppConfig.npawAccountCode) && videoAdapter != null) {
            videoAdapter.destroy()
        }
    }
}
