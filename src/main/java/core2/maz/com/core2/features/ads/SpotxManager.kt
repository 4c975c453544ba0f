/*
 * Drives a SpotX interstitial ad player and forwards its lifecycle to AdHelper.
 * initializeSpotXPlayer creates, registers and loads a player on the main thread, and the player
 * then calls back into requestForPlayer for the request. Completion, skip and user close tear the
 * player down through unRegisterSpotXPlayer before notifying adHelper. menu and currentItem pick
 * the Menu whose spotxKvp becomes custom targeting, so they should be set before loading.
 */
package core2.maz.com.core2.features.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.spotxchange.v4.SpotXAdPlayer
import com.spotxchange.v4.SpotXAdRequest
import com.spotxchange.v4.SpotXInterstitialAdPlayer
import com.spotxchange.v4.datamodel.SpotXAd
import com.spotxchange.v4.datamodel.SpotXAdGroup

import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.utills.AppUtils

import org.json.JSONArray
import org.json.JSONException

class SpotxManager(val activity: Activity, val adHelper: AdHelper, val menus: ArrayList<Menu>?) :
    SpotXAdPlayer.Observer {


    /**
     * Non-null only between initializeSpotXPlayer and unRegisterSpotXPlayer; both change it on the
     * main looper.
     */
    private var spx_player: SpotXInterstitialAdPlayer? = null
    var menu: ArrayList<Menu>? = menus
    /**
     * Index into menu; it must be in range when requestForPlayer runs, or the lookup throws.
     */
    var currentItem = 0;

    override fun onStart(ad: SpotXAd?) {

    }

    override fun onClick(p0: SpotXAd?) {

    }

    override fun onComplete(ad: SpotXAd?) {
        unRegisterSpotXPlayer()
        adHelper.onComplete()
    }

    override fun onSkip(ad: SpotXAd?) {
        unRegisterSpotXPlayer()
        adHelper.onSkip()
    }

    override fun onTimeUpdate(p0: SpotXAd?, currentTimeInSeconds: Double) {

    }

    override fun onLoadedAds(
        spotXAdPlayer: SpotXAdPlayer?,
        spotXAdGroup: SpotXAdGroup?,
        exception: Exception?
    ) {
        // Only a non-empty group reaches adHelper. A null or empty group clears isPauseFromAd and
        // only logs, and any exception is dropped.
        if (spotXAdGroup != null && spotXAdGroup.ads.size > 0) {
            Log.d("error", "onLoadedAds: " + spotXAdGroup.ads.size)

            adHelper.onLoadedAds(spotXAdPlayer, exception)
        } else {
            AppConstants.isPauseFromAd = false
            showNoAdsMessage("VideoActivity")
        }
    }

    private fun showNoAdsMessage(s: String) {
        Log.d("Spotx", "$s No Ads ")

    }

    override fun onGroupStart(group: SpotXAdGroup?) {
    }

    override fun onGroupComplete(spotXAdGroup: SpotXAdGroup?) {
        unRegisterSpotXPlayer()
        adHelper.onGroupComplete()
    }

    override fun onPause(p0: SpotXAd?) {
    }

    override fun onPlay(p0: SpotXAd?) {
    }

    /**
     * A user close is reported to adHelper as a skip.
     */
    override fun onUserClose(ad: SpotXAd?) {
        unRegisterSpotXPlayer()
        adHelper.onSkip()
    }

    override fun requestForPlayer(player: SpotXAdPlayer): SpotXAdRequest? {
        val request = SpotXAdRequest()
        request.channel = CachingManager.getAppFeed().spotxId

        // Asks for a pod of one ad.
        request.putCustom("pod[size]", 1L)
        val menu0 = if (menu != null) menu!![currentItem] else null
        if (!AppUtils.isEmpty(menu0)) {
            val spotxKeys = CachingManager.getSpotxKeys()
            val spotxKvp = if (menu0 == null) null else menu0.spotxKvp
            // Only keys listed in the cached SpotX keys are sent, and targeting is skipped when
            // either the key list or the menu's pairs are empty.
            if (!AppUtils.isEmpty(spotxKeys) && !AppUtils.isEmpty(spotxKvp)) {
                for ((key, value1) in spotxKvp!!) {
                    try {
                        // A String becomes a one-element list and a JSONArray becomes a list of
                        // its elements as strings; other value types are skipped. For example, key
                        // genre with ["news","sports"] gives custom[genre][] = [news, sports].
                        if (spotxKeys.contains(key) && !AppUtils.isEmpty(value1)) {
                            if (value1 is String)
                                request.putCustom("custom[$key][]", arrayListOf(value1.toString()))
                            else if (value1 is JSONArray) {
                                val value2 = value1
                                val get: ArrayList<String>  = ArrayList<String>()
                                for (i in 0 until value2.length()) {
                                    get.add(value2[i].toString())
                                }
                                request.putCustom("custom[$key][]", get)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Reading customJSON can throw JSONException, hence the catch around this log.
        try {
            Log.d("Error", "buildKvpParam: " + request.customJSON)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return request
    }

    /**
     * Errors are forwarded without tearing down the player.
     */
    override fun onError(p0: SpotXAd?, exception: Exception) {
        adHelper.onError(exception)
    }

    fun initializeSpotXPlayer() {
        Handler(Looper.getMainLooper()).post {
            spx_player = SpotXInterstitialAdPlayer()
            spx_player?.registerObserver(this)
            spx_player?.load(activity)
        }
    }

    fun setCurrentPosition(defaultInitialPosition: Int) {
        currentItem = defaultInitialPosition
    }

    fun setCurrentMenu(menu: ArrayList<Menu>) {
        this.menu = menu
    }

    fun getSpotxInstance(): SpotXInterstitialAdPlayer? {
        return spx_player
    }

    fun unRegisterSpotXPlayer() {
        // Teardown runs on the main looper, after any pending initializeSpotXPlayer post. A
        // failure to unregister is caught so that stop and close still run.
        Handler(Looper.getMainLooper()).post {
            if (spx_player != null) {
                if (spx_player != null) {
                    try {
                        spx_player!!.unregisterObserver(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (spx_player != null) spx_player!!.stop()
                if (spx_player != null) spx_player!!.close()
                // Cleared so getSpotxInstance returns null and a repeated teardown does nothing.
                spx_player = null
            }
        }
    }
}
