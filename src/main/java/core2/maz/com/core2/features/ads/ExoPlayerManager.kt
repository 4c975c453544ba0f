/*
 * Builds an IMA ads loader bound to an ExoPlayer, and turns its video-ad callbacks into analytics
 * events, streaming-beacon control and an optional listener. It also builds a MediaSource for a
 * URI by inferring the stream type, and pauses or plays a player on the main thread.
 * createAdLoader stores the loader in adsLoader, which release later frees. onPlay cancels the
 * video streaming beacon, and onEnded and onError restart it, so playback beaconing is suspended
 * for the length of each ad.
 */
package core2.maz.com.core2.features.ads

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.npaw.ima.ImaAdapter

import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppLifecycleObserver
import core2.maz.com.core2.utills.AppUtils

class ExoPlayerManager(val context: Context) {
    /**
     * Holds the loader most recently built by createAdLoader; release checks isInitialized first,
     * so it is safe to call before any loader exists.
     */
    private lateinit var adsLoader: ImaAdsLoader
    val TAG = "AdTagUrl"
    val mUserAgent: String = Util.getUserAgent(context, "ExoPlayerDemo")

    /**
     * Returns the same loader it stores in adsLoader, already attached to player.
     */
    fun createAdLoader(
        player: ExoPlayer?,
        menu: Menu,
        simpleExoPlayerView: PlayerView?,
        imaAdapter: ImaAdapter?,
        onAdLoaderListener: OnAdLoaderListener?
    ): ImaAdsLoader {
        val builder = ImaAdsLoader.Builder(context)
            .setVideoAdPlayerCallback(object : VideoAdPlayer.VideoAdPlayerCallback {
                // Records the ad_started action, stops content beaconing, notifies the listener
                // and logs two analytics events, in that order.
                override fun onPlay(adMediaInfo: AdMediaInfo) {
                    PersistentManager.setEventAction("ad_started")
                    AppLifecycleObserver.cancelVideoStreamingBeacon()
                    onAdLoaderListener?.onPlay()
                    GoogleAnalyaticHandler.logEventToGA("Ads","Video Ad Play","AdTag","","")
                    GoogleAnalyaticHandler.logEventToGA("Ad","Video Ad Start","AdTag","","")
                }

                override fun onAdProgress(
                    adMediaInfo: AdMediaInfo,
                    videoProgressUpdate: VideoProgressUpdate
                ) {

                }

                override fun onLoaded(adMediaInfo: AdMediaInfo) {

                }

                override fun onContentComplete() {
                }

                override fun onResume(adMediaInfo: AdMediaInfo) {
                }

                override fun onVolumeChanged(adMediaInfo: AdMediaInfo, i: Int) {

                }

                override fun onPause(adMediaInfo: AdMediaInfo) {

                }

                // Restarts beaconing and redraws the overlay before telling the listener, so the
                // listener sees the view already refreshed.
                override fun onEnded(adMediaInfo: AdMediaInfo) {
                    AppLifecycleObserver.startVideoBeaconing()
                    GoogleAnalyaticHandler.logEventToGA("Ad","Video Ad Complete","AdTag","","")
                    clearAdView(simpleExoPlayerView)
                    onAdLoaderListener?.onEnded()
                }

                // A failed ad restarts beaconing and reports through the same onEnded path as a
                // finished ad, but logs no completion event.
                override fun onError(adMediaInfo: AdMediaInfo) {
                    AppLifecycleObserver.startVideoBeaconing()
                    onAdLoaderListener?.onEnded()
                }

                override fun onBuffering(adMediaInfo: AdMediaInfo) {

                }
            })
        // The NPAW adapter receives ad events and errors only when an account code is configured
        // and an adapter is passed; otherwise only the callback above is installed.
        if (!AppUtils.isEmpty(AppConfig.npawAccountCode) && imaAdapter != null) {
            builder.setAdEventListener(imaAdapter).setAdErrorListener(imaAdapter)
        }
        adsLoader = builder.build()
        adsLoader.setPlayer(player)
        return adsLoader
    }

    /**
     * Only invalidates the overlay so it redraws; unlike removeAdView, the overlay's children are
     * kept.
     */
    fun clearAdView(simpleExoPlayerView: PlayerView?) {
        if (simpleExoPlayerView != null) {
            if (simpleExoPlayerView.overlayFrameLayout != null)
                simpleExoPlayerView.overlayFrameLayout!!.invalidate()
        }
    }

    fun removeAdView(simpleExoPlayerView: PlayerView?) {
        if (simpleExoPlayerView != null) {
            if (simpleExoPlayerView.overlayFrameLayout != null)
                simpleExoPlayerView.overlayFrameLayout!!.removeAllViews()
        }
    }

    /**
     * To pause the playing player
     */
    fun pausePlayer(mPlayer: ExoPlayer?) {
        // Posting to the main looper lets callers use this from any thread, but the change happens
        // later, not before the method returns.
        Handler(Looper.getMainLooper()).post(Runnable {
            if (mPlayer != null) {
                mPlayer.playWhenReady = false
            }
        })
    }

    /**
     * To start the player
     */
    fun playPlayer(mPlayer: ExoPlayer?) {
        Handler(Looper.getMainLooper()).post(Runnable {
            if (mPlayer != null) mPlayer.playWhenReady = true
        })
    }

    /**
     * To release the ads loader
     */
    fun release() {
        if (::adsLoader.isInitialized) adsLoader.release()
    }

    /**
     * To check whether the current item differs from the initial position
     */
    fun isAutoPlayCheck(currentItem: Int, defaultInitialPosition: Int): Boolean {
        // Example: currentItem 3 with defaultInitialPosition 0 gives true; equal values give
        // false.
        return currentItem != defaultInitialPosition
    }

    fun buildMediaSource(
        uri: Uri?,
        overrideExtension: String?,
        mediaDataSourceFactory: DataSource.Factory,
        mainHandler: Handler
    ): MediaSource {
        // A URI with no last path segment cannot have its type inferred, so it is rejected up
        // front.
        if (uri == null || uri.lastPathSegment == null) {
            throw IllegalStateException("Unsupported type")
        }
        // A non-empty overrideExtension wins over the URI: "m3u8" becomes ".m3u8" and infers HLS;
        // otherwise the last path segment is used.
        var type =
            if (!TextUtils.isEmpty(overrideExtension)) Util.inferContentType(
                ".$overrideExtension"
            ) else {
                if (uri.lastPathSegment != null) Util.inferContentType(
                    uri.lastPathSegment!!
                ) else null
            }
        // Any last segment containing m3u8 is forced to HLS, even when the override extension
        // inferred another type; for example "live_m3u8" would otherwise infer TYPE_OTHER.
        if (uri.lastPathSegment!!.contains("m3u8") && C.TYPE_HLS != type)
            type = C.TYPE_HLS
        // Each stream type gets its matching factory over the same data source; progressive covers
        // TYPE_OTHER, and any other value throws.
        return when (type) {
            C.TYPE_SS -> SsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                MediaItem.fromUri(uri)
            )
            C.TYPE_DASH -> DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                MediaItem.fromUri(uri)
            )
            C.TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                MediaItem.fromUri(uri)
            )
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                MediaItem.fromUri(uri)
            )
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    /**
     * Interface to notify listeners when an ad plays and ends
     */
    interface OnAdLoaderListener {
        /**
         * onEnded is called both when an ad finishes and when it fails.
         */
        fun onEnded()
        fun onPlay()

    }
}
